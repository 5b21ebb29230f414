/*
 * Two-page dialog for appending BLAST results. It owns the state both pages write into: a path
 * buffer, the query and reference indices, and a Parameter built from the caller's. It registers
 * the two pages and opens on the file page, and callers read the outcome through the public
 * getters.
 */
package bridarix.ui.dialogs;

import com.nexes.wizard.Wizard;

import javax.swing.JFrame;

import bridarix.ds.MyInteger;
import bridarix.genome.Parameter;

public class AppendBlastWizard
	extends Wizard
{
	private StringBuffer	path;
	private MyInteger 		id1, id2;

	private Parameter		parameter;
	private String[]		genomeNames;

	public AppendBlastWizard(
		JFrame owner, 
		Parameter parameter,
		String[]  genomeNames)
	{
		path 	= new StringBuffer();
		id1 	= new MyInteger(0);
		id2 	= new MyInteger(1);

		this.genomeNames 	= genomeNames;
		this.parameter 		= new Parameter(parameter);

		getDialog().setTitle("Append BLAST Wizard");
		
		// The pages are built only after every field above is set, because their panels read the
		// names, indices and Parameter while they are constructed.
		AppendBlastDescriptor1 	page1 = new AppendBlastDescriptor1(this);
		registerWizardPanel(AppendBlastDescriptor1.IDENTIFIER, page1);

		AppendBlastDescriptor2 	page2 = new AppendBlastDescriptor2(this);
		registerWizardPanel(AppendBlastDescriptor2.IDENTIFIER, page2);
		
		setCurrentPanel(AppendBlastDescriptor1.IDENTIFIER);
	}
	
	
	/**
	 * These package-level accessors give the pages the mutable holders. The public getters below
	 * return plain values, and getIds returns a new array each time, query first.
	 */
	StringBuffer path(){return path;}
	MyInteger 	 id1()	{return  id1;}
	MyInteger    id2()  {return  id2;}
	
	public String getPath(){return path.toString();}
	public int    	getId1()	{return id1.intValue();}
	public int 		getId2()	{return id2.intValue();}
	public int[] 	getIds() {return new int[]{id1.intValue(), id2.intValue()}; }
	
	public Parameter getParameter(){return parameter;}
	public String[]  getGenomeNames() {return genomeNames;}
}
