/*
 * Wraps AppendRegionPanel1 as the wizard's first page: Back is disabled by returning null, and
 * Next leads to AppendRegionDescriptor2.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

class AppendRegionDescriptor1 extends WizardPanelDescriptor {
	public static final String IDENTIFIER = "FILE_PANEL";
	
	private AppendRegionPanel1 panel1;
	
	public AppendRegionDescriptor1(AppendRegionWizard w) {
		super();
		
		panel1 = new AppendRegionPanel1(w);
		
		// The panel object itself, not IDENTIFIER, is given as this page's identifier.
		setPanelDescriptorIdentifier(panel1);
		setPanelComponent(panel1);
	}

	@Override
	public Object getNextPanelDescriptor() {
		return AppendRegionDescriptor2.IDENTIFIER;
	}

	@Override
	public Object getBackPanelDescriptor() {
		return null;
	}

}
