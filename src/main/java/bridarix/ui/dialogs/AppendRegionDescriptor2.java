/*
 * The second and last page of the region wizard, showing AppendRegionPanel2: Next returns FINISH,
 * and Back returns to the file page under AppendRegionDescriptor1.IDENTIFIER.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

class AppendRegionDescriptor2 extends WizardPanelDescriptor {
	public static final String IDENTIFIER = "PARAM_PANEL";
	
	private AppendRegionPanel2 panel2;
	
	public AppendRegionDescriptor2(AppendRegionWizard w) {
		super();
		
		panel2 = new AppendRegionPanel2(w);
		
		setPanelDescriptorIdentifier(panel2);
		setPanelComponent(panel2);
	}

	@Override
	public Object getNextPanelDescriptor() {
		// FINISH, rather than a page identifier, ends the page sequence here.
		return FINISH;
	}

	@Override
	public Object getBackPanelDescriptor() {
		return AppendRegionDescriptor1.IDENTIFIER;
	}

}
