package bridarix.genome;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Class for GenBank annotation for a coding feature
 */
public class CdsAnnotation extends Annotation {
	
	/**
	 * 0 means no category. Values 1-18 are set by setCog and pick the colour in Cds.setCogColor.
	 */
	private byte cog = 0;
	/**
	 * 0 means none; setGo sets 1, 2 or 3.
	 */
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
	
	public void setCog(char cog) {
		
		switch (cog) {
		case 'J':
			this.cog = 1;
			break;
		case 'K':
			this.cog = 2;
			break;
		case 'L':
			this.cog = 3;
			break;
		case 'D':
			this.cog = 4;
			break;
		case 'O':
			this.cog = 5;
			break;
		case 'M':
			this.cog = 6;
			break;
		case 'N':
			this.cog = 7;
			break;
		case 'P':
			this.cog = 8;
			break;
		case 'T':
			this.cog = 9;
			break;
		case 'C':
			this.cog = 10;
			break;
		case 'G':
			this.cog = 11;
			break;
		case 'E':
			this.cog = 12;
			break;
		case 'F':
			this.cog = 13;
			break;
		case 'H':
			this.cog = 14;
			break;
		case 'I':
			this.cog = 15;
			break;
		case 'Q':
			this.cog = 16;
			break;
		case 'R':
			this.cog = 17;
			break;
		case 'S':
			this.cog = 18;
			break;
		default:
			// An unlisted letter clears any earlier category back to 0.
			this.cog = 0;
			break;
		}
		
	}
	
	public byte getGo() {
		return go;
	}
	
	public void setGo(String GO) {
		// Matching is by case-sensitive prefix, and text that matches none of the three keeps the
		// earlier value.
		if (GO.startsWith("Biological process")) {
			go = 1;
		} else if (GO.startsWith("Cellular component")) {
			go = 2;
		} else if (GO.startsWith("Molecular function")) {
			go = 3;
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
	
	public void setDbXref(ArrayList<String> dbXref) {
		// The given list itself is stored, so later changes to it show here, and a null list makes
		// addDbXref and getSummary throw.
		this.dbXref = dbXref;
	}
	
	public void addDbXref(String dbXref) {
		this.dbXref.add(dbXref);
	}
	
	/**
	 * The fixed-width labels keep the values in one column. One DB Xref line is written per
	 * reference, and none if the list is empty.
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
