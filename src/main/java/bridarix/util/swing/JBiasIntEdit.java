/*
 * An integer edit field that displays the given value plus one.
 */
package bridarix.util.swing;

public class JBiasIntEdit extends JIntEdit {
	
	static final public boolean enableBIAS = true;

	public JBiasIntEdit(int i) {
		super();
		if(enableBIAS){
			i++;//the bias
		}
		setValueToTextField(i);
	}

}
