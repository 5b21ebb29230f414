/*
 * Second and last page of the BLAST append wizard. It wraps the link-display panel, sends Next to
 * FINISH so the wizard can end here, and sends Back to the file page.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

class AppendBlastDescriptor2
	extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "PARAM_PANEL";

    private AppendBlastPanel2 panel2;

    public AppendBlastDescriptor2(AppendBlastWizard wizard ) {
        panel2 = new AppendBlastPanel2(wizard);
        setPanelDescriptorIdentifier(panel2);
        setPanelComponent(panel2);
    }

    public Object getNextPanelDescriptor()
    {
    	return FINISH;
    }

    public Object getBackPanelDescriptor()
    {
    	return AppendBlastDescriptor1.IDENTIFIER;
    }
}
