/*
 * First page of the BLAST append wizard. It builds the file panel from the wizard, sends Next to
 * the parameter page and returns null for Back, so no page comes before it.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

class AppendBlastDescriptor1
	extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "FILE_PANEL";

    private AppendBlastPanel1 panel1;

    public AppendBlastDescriptor1(AppendBlastWizard wizard ) {
        panel1 = new AppendBlastPanel1(wizard);
        setPanelDescriptorIdentifier(panel1);
        setPanelComponent(panel1);
    }

    public Object getNextPanelDescriptor()
    {
    	return AppendBlastDescriptor2.IDENTIFIER;
    }

    public Object getBackPanelDescriptor()
    {
    	return null;
    }
}
