package bridarix.ui.dialogs;

import com.nexes.wizard.Wizard;

import javax.swing.JFrame;

import bridarix.ds.MyInteger;
import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.io.ColumnNo;

/**
 * Wizard that collects the file paths, the genome choice and the column layout for appending CDS.
 * Its panels write into this state through the package-private holders below.
 */
public class AppendCdsWizard extends Wizard {
	private StringBuffer path;
	private StringBuffer path2;
	private StringBuffer path3;	// the additional annotation file
	private MyInteger id;
	private MyInteger key;		// annotations indexed by 0 locus tag, 1 ID
	private MyInteger source;	// annotations from 0 nowhere, 1 the additional file, 2 the list
	private Parameter parameter;
	private ColumnNo columnNo;
	private ColumnNo attribColumnNo;	// the annotation page's columns
	
	private String[] genomeNames;
	
	public AppendCdsWizard(JFrame parent, Parameter param, String[] names) {
		super();
		
		path = new StringBuffer();
		path2 = new StringBuffer();
		path3 = new StringBuffer();
		id = new MyInteger(0);
		key = new MyInteger(0);
		source = new MyInteger(0);
		genomeNames = names;
		// Works on a new Parameter built from param, not on the caller's object itself.
		parameter = new Parameter(param);
		columnNo = ColumnNo.defaultCdsColumnNo();
		// The index (name) in the first column; an annotation column is read once it is typed.
		attribColumnNo = ColumnNo.defaultCogColumnNo();
		attribColumnNo.color = -1;
		
		getDialog().setTitle("Append CDS Wizard");
		
		AppendCdsDescriptor1 panel1 = new AppendCdsDescriptor1(this);
		registerWizardPanel(AppendCdsDescriptor1.IDENTIFIER, panel1);
		
		AppendCdsDescriptor2 panel2 = new AppendCdsDescriptor2(this);
		registerWizardPanel(AppendCdsDescriptor2.IDENTIFIER, panel2);
		
		AppendCdsDescriptor3 panel3 = new AppendCdsDescriptor3(this);
		registerWizardPanel(AppendCdsDescriptor3.IDENTIFIER, panel3);
		
		setCurrentPanel(AppendCdsDescriptor1.IDENTIFIER);
	}
	
	/**
	 * Package-private so panels can attach listeners that write into these holders as the user
	 * edits.
	 */
	StringBuffer path() { return path; }
	StringBuffer path2() { return path2; }
	MyInteger id() { return id; }
	StringBuffer path3() { return path3; }
	MyInteger key() { return key; }
	MyInteger source() { return source; }
	
	public String getPath() { return path.toString(); }
	public String getPath2() { return path2.toString(); }
	/**
	 * First file, then second, in that order.
	 */
	public String[] getPaths() {
		return new String[] { path.toString(), path2.toString() };
	}
	
	/**
	 * The file the annotation page reads: the additional file, the list, or none (empty).
	 */
	public String getAttribPath() {
		return source.intValue() == 1 ? getPath3() : source.intValue() == 2 ? getPath() : "";
	}
	public String getPath3() { return path3.toString(); }
	/**
	 * What the annotation page's index column holds: Genome.LOCUS_TAG_KEY or Cds.ID_KEY.
	 */
	public byte getKey() { return key.intValue() == 1 ? Cds.ID_KEY : Genome.LOCUS_TAG_KEY; }
	
	public ColumnNo getColumnNo() { return columnNo; }
	/**
	 * The annotation page's columns, read with the list's delimiter and title setting.
	 */
	public ColumnNo getAttribColumnNo() {
		attribColumnNo.delimiter = columnNo.delimiter;
		attribColumnNo.hasTitle = columnNo.hasTitle;
		return attribColumnNo;
	}
	public void setColumnNo(ColumnNo c) { columnNo = c; }
	public boolean checkColumnNo() { return columnNo.check(); }
	public String getColumnNoErrorMsg() { return columnNo.getErrorMsg(); }
	
	public int getId() { return id.intValue(); }
	
	public Parameter getParameter() { return parameter; }
	
	/** Get genome names. */
	public String[] getGenomeNames() { return genomeNames; }
}
