/*
 * First page of the CDS append wizard. It builds the file panel on its own GridBagLayout, sends
 * Next to the parameter page and returns null for Back, so no page comes before it.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.GridBagLayout;

class AppendCdsDescriptor1
	extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "FILE_PANEL";

    private AppendCdsPanel1 panel1;

    public AppendCdsDescriptor1(
    	AppendCdsWizard wizard)
    {
        panel1 = new AppendCdsPanel1(
        				wizard,
        				new GridBagLayout());
        setPanelDescriptorIdentifier(panel1);
        setPanelComponent(panel1);
    }

    public Object getNextPanelDescriptor()
    {
    	return AppendCdsDescriptor2.IDENTIFIER;
    }

    public Object getBackPanelDescriptor()
    {
    	return null;
    }
}
