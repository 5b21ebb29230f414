/*
 * Last page of the CDS append wizard. It wraps the annotation panel on a fresh GridBagLayout,
 * sends Next to FINISH so the wizard can close from here, and sends Back to the parameter page.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.GridBagLayout;

class AppendCdsDescriptor3
	extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "ATTRIB_PANEL";

    private AppendCdsPanel3 panel3;

    public AppendCdsDescriptor3(
    AppendCdsWizard wizard )
    {
        panel3 = new AppendCdsPanel3(wizard,new GridBagLayout());
        setPanelDescriptorIdentifier(panel3);
        setPanelComponent(panel3);
    }

    public Object getNextPanelDescriptor()
    {
    	return FINISH;
    }

    public Object getBackPanelDescriptor()
    {
    	return AppendCdsDescriptor2.IDENTIFIER;
    }
}
