package bridarix.ui.dialogs;

import com.nexes.wizard.Wizard;

import javax.swing.JFrame;

import bridarix.ds.MyInteger;
import bridarix.genome.Parameter;
import bridarix.io.ColumnNo;

/**
 * Wizard that collects the file paths, the genome choice and the column layout for appending CDS.
 * Its panels write into this state through the package-private holders below.
 */
public class AppendCdsWizard extends Wizard {
	private StringBuffer path;
	private StringBuffer path2;
	private MyInteger id;
	private Parameter parameter;
	private ColumnNo columnNo;
	
	private String[] genomeNames;
	
	public AppendCdsWizard(JFrame parent, Parameter param, String[] names) {
		super();
		
		path = new StringBuffer();
		path2 = new StringBuffer();
		id = new MyInteger(0);
		genomeNames = names;
		// Works on a new Parameter built from param, not on the caller's object itself.
		parameter = new Parameter(param);
		columnNo = ColumnNo.defaultCdsColumnNo();
		
		getDialog().setTitle("Append CDS Wizard");
		
		// The wizard moves between panels by these keys, so they must match the next and back keys
		// the descriptors return.
		AppendCdsDescriptor1 panel1 = new AppendCdsDescriptor1(this);
		registerWizardPanel("FILE_PANEL", panel1);
		
		AppendCdsDescriptor2 panel2 = new AppendCdsDescriptor2(this);
		registerWizardPanel("PARAM_PANEL", panel2);
		
		AppendCdsDescriptor3 panel3 = new AppendCdsDescriptor3(this);
		registerWizardPanel("ATTRIB_PANEL", panel3);
		
		setCurrentPanel("FILE_PANEL");
	}
	
	/**
	 * Package-private so panels can attach listeners that write into these holders as the user
	 * edits.
	 */
	StringBuffer path() { return path; }
	StringBuffer path2() { return path2; }
	MyInteger id() { return id; }
	
	public String getPath() { return path.toString(); }
	public String getPath2() { return path2.toString(); }
	/**
	 * First file, then second, in that order.
	 */
	public String[] getPaths() {
		return new String[] { path.toString(), path2.toString() };
	}
	
	public ColumnNo getColumnNo() { return columnNo; }
	public void setColumnNo(ColumnNo c) { columnNo = c; }
	public boolean checkColumnNo() { return columnNo.check(); }
	public String getColumnNoErrorMsg() { return columnNo.getErrorMsg(); }
	
	public int getId() { return id.intValue(); }
	
	public Parameter getParameter() { return parameter; }
	
	/** Get genome names. */
	public String[] getGenomeNames() { return genomeNames; }
}
