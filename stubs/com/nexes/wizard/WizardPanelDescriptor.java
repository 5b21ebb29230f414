/*
 * Small stand-in for an outside wizard library that no registry serves, written from its callers.
 */
package com.nexes.wizard;

import java.awt.Component;

/**
 * One page of a {@link Wizard}: its component and the ids of the pages before and after it.
 */
public class WizardPanelDescriptor {
	/**
	 * Returned by getNextPanelDescriptor() of the last page: Next becomes Finish and ends the
	 * wizard.
	 */
	public static final Object FINISH = new Object();

	private Component component;

	public WizardPanelDescriptor() {
	}

	/**
	 * The wizard knows a page by the id it is registered under, so this one is not kept.
	 */
	public void setPanelDescriptorIdentifier(Object id) {
	}

	public void setPanelComponent(Component panel) {
		component = panel;
	}

	public Component getPanelComponent() {
		return component;
	}

	/**
	 * The id of the page Next leads to, FINISH on the last page; null disables Next.
	 */
	public Object getNextPanelDescriptor() {
		return null;
	}

	/**
	 * The id of the page Back leads to; null disables Back.
	 */
	public Object getBackPanelDescriptor() {
		return null;
	}
}
