/*
 * Middle page of the CDS append wizard. It wraps the drawing-parameter panel on a fresh
 * GridBagLayout, with Back leading to the file page and Next to the annotation page.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.WizardPanelDescriptor;

import java.awt.GridBagLayout;

class AppendCdsDescriptor2
	extends WizardPanelDescriptor
{
	public static final String IDENTIFIER = "PARAM_PANEL";

    private AppendCdsPanel2 panel2;

    public AppendCdsDescriptor2(
    AppendCdsWizard wizard)
    {
        panel2 = new AppendCdsPanel2(wizard,new GridBagLayout());
        setPanelDescriptorIdentifier(panel2);
        setPanelComponent(panel2);
    }

    public Object getNextPanelDescriptor()
    {
    	return AppendCdsDescriptor3.IDENTIFIER;
    }

    public Object getBackPanelDescriptor()
    {
    	return AppendCdsDescriptor1.IDENTIFIER;
    }
}
