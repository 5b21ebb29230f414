/*
 * Holds annotation for a coding feature on top of the Annotation text fields: COG and GO
 * categories stored as bytes, an EC number, a protein ID and a list of database cross-references.
 * setCog and setGo turn text into category bytes that Cds uses for colouring, and getSummary
 * formats the text fields for display.
 */
package bridarix.genome;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class for GenBank annotation for a coding feature
 */
public class CdsAnnotation extends Annotation {
	
	/**
	 * Stays 0 until a setter runs; Cds.degenerate treats 0 as having no category colour.
	 */
	private byte cog = 0;
	private byte go = 0;	
	private String ecNumber;
	private String proteinId = "";	
	private ArrayList<String> dbXref;
	
	public CdsAnnotation() {
		
		ecNumber = "";
		dbXref = new ArrayList<String>(10);
		
	}
	
	public byte getCog() {
		return cog;
	}
	
	public void setCog(String COG) {
		// Only the first character counts, so "JK" maps like "J"; an empty string clears the
		// category. Null throws NullPointerException.
		setCog(COG.isEmpty() ? ' ' : COG.charAt(0));
	}
	
	/**
	 * Any character not listed, including lower-case letters and the space used for empty input,
	 * sets UNKNOWN.
	 */
	public void setCog(char cog) {
		
		switch (cog) {
		case 'J':
			this.cog = CogCount.J;
			break;
		case 'K':
			this.cog = CogCount.K;
			break;
		case 'L':
			this.cog = CogCount.L;
			break;
		case 'D':
			this.cog = CogCount.D;
			break;
		case 'O':
			this.cog = CogCount.O;
			break;
		case 'M':
			this.cog = CogCount.M;
			break;
		case 'N':
			this.cog = CogCount.N;
			break;
		case 'P':
			this.cog = CogCount.P;
			break;
		case 'T':
			this.cog = CogCount.T;
			break;
		case 'C':
			this.cog = CogCount.C;
			break;
		case 'G':
			this.cog = CogCount.G;
			break;
		case 'E':
			this.cog = CogCount.E;
			break;
		case 'F':
			this.cog = CogCount.F;
			break;
		case 'H':
			this.cog = CogCount.H;
			break;
		case 'I':
			this.cog = CogCount.I;
			break;
		case 'Q':
			this.cog = CogCount.Q;
			break;
		case 'R':
			this.cog = CogCount.R;
			break;
		case 'S':
			this.cog = CogCount.S;
			break;
		default:
			this.cog = CogCount.UNKNOWN;
			break;
		}
		
	}
	
	public byte getGo() {
		return go;
	}
	
	/**
	 * Prefixes are matched case-sensitively; text matching none leaves go at its previous value,
	 * and null throws NullPointerException.
	 */
	public void setGo(String GO) {
		if (GO.startsWith("Biological process")) {
			go = GoCount.BIOLOGICAL_PROCESS;
		} else if (GO.startsWith("Cellular component")) {
			go = GoCount.CELLULAR_COMPONENT;
		} else if (GO.startsWith("Molecular function")) {
			go = GoCount.MOLECULAR_FUNCTION;
		}
	}
	
	public String getEcNumber() {
		return ecNumber;
	}
	
	public void setEcNumber(String number) {
		ecNumber = number;
	}
	
	public String getProteinId() {
		return proteinId;
	}
	
	public void setProteinId(String id) {
		proteinId = id;
	}
	
	public ArrayList<String> getDbXref() {
		return dbXref;
	}
	
	/**
	 * Keeps the given list itself, so later changes to that list show up here and in getSummary.
	 */
	public void setDbXref(ArrayList<String> dbXref) {
		this.dbXref = dbXref;
	}
	
	public void addDbXref(String dbXref) {
		this.dbXref.add(dbXref);
	}
	
	/**
	 * Every label is padded to 12 characters so the values line up in one column; there is one DB
	 * Xref line per entry in insertion order and none when the list is empty.
	 */
	public String getSummary() {
		
		StringBuffer buf = new StringBuffer();
		
		buf.append("Locus Tag:  ").append(locusTag).append('\n');
		buf.append("Gene:       ").append(geneName).append('\n');
		buf.append("Product:    ").append(product).append('\n');
		buf.append("Protein ID: ").append(proteinId).append('\n');
		buf.append("EC Number:  ").append(ecNumber).append('\n');
		
		String db_xref;
		Iterator<String> iterator = dbXref.iterator();
		while (iterator.hasNext()) {
			db_xref = iterator.next();
			buf.append("DB Xref:    ").append(db_xref).append('\n');
		}
		
		return buf.toString();
		
	}

}
