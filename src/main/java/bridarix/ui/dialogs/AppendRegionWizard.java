/*
 * Holds the state that the append-region wizard's two pages share: two path buffers, an id
 * counter, a Parameter, a ColumnNo and the genome names. The constructor sets these fields,
 * registers both page descriptors with this wizard and opens on the first. Pages reach the mutable
 * buffers and id through package-private accessors, and callers read them through the public
 * getters.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.Wizard;

import javax.swing.JFrame;

import bridarix.ds.MyInteger;
import bridarix.genome.Parameter;
import bridarix.io.ColumnNo;

public class AppendRegionWizard extends Wizard {
	/**
	 * Mutable buffers, so a page can change them in place; path() and path2() hand out these same
	 * objects, so those edits show up in getPath and getPath2.
	 */
	private StringBuffer path = new StringBuffer();
	private StringBuffer path2 = new StringBuffer();
	private MyInteger id=new MyInteger(0);
	private Parameter parameter;
	private ColumnNo columnNo;
	private String []genomeNames;
	
	public AppendRegionWizard(JFrame owner, Parameter parameter, String []genomeNames) {
		this.genomeNames=genomeNames;
		// The wizard works on a new Parameter built from the caller's, not on the caller's
		// instance.
		this.parameter=new Parameter(parameter);
		this.columnNo=ColumnNo.defaultRegionColumnNo();
		getDialog().setTitle("Append Region Wizard");

		AppendRegionDescriptor1 d1 = new AppendRegionDescriptor1(this);
		registerWizardPanel(AppendRegionDescriptor1.IDENTIFIER, d1);

		AppendRegionDescriptor2 d2 = new AppendRegionDescriptor2(this);
		registerWizardPanel(AppendRegionDescriptor2.IDENTIFIER, d2);

		// The identifier must be one of those registered just above.
		setCurrentPanel(AppendRegionDescriptor1.IDENTIFIER);
	}
	
	StringBuffer path(){
		return path;
	}
	
	StringBuffer path2(){
		return path2;
	}
	
	MyInteger id(){
		return id;
	}
	
	public String getPath(){
		return path.toString();
	}
	
	public String getPath2(){
		return path2.toString();
	}

	public String[] getPaths() {
		// Takes the text of both buffers at call time; later edits do not change the returned
		// array.
		String []r={path.toString(), path2.toString()};
		return r;
	}
	
	public ColumnNo getColumnNo(){
		return columnNo;
	}
	
	public void setColumnNo(ColumnNo columnNo){
		this.columnNo=columnNo;
	}
	
	/**
	 * Checks whichever ColumnNo is current, so a setColumnNo call changes what is validated.
	 */
	public boolean checkColumnNo(){
		return columnNo.check();
	}
	
	public String getColumnNoErrorMsg(){
		return columnNo.getErrorMsg();
	}
	
	public int getId(){
		return id.intValue();
	}
	
	public Parameter getParameter(){
		return parameter;
	}
	
	public String []getGenomeNames(){
		return genomeNames;
	}
}
