/*
 * RNA feature that keeps a DefaultAnnotation, a broad type (tRNA or rRNA) and a finer subtype.
 * Setting the product parses its leading text into the subtype, and setTypeColor turns that
 * subtype into a palette colour. degenerate produces a plain Region that carries the coordinates,
 * the id, the locus tag and a one-letter type tag. Sort order is chosen by the static compareKey,
 * which all instances share.
 */
package bridarix.genome;

import bridarix.graphics.Palette;

/**
 * RNA.
 */
public class Rna extends Region implements Markable, Comparable, Annotatable, XYZ{
	
	/**
	 * Broad type codes; only the Rna(byte) constructor sets the type, and the other constructors
	 * leave it UNKNOWN.
	 */
	public final static byte UNKNOWN = 0;
	public final static byte tRNA = 1;
	public final static byte rRNA = 2;
	
	/**
	 * Subtype codes, tRNAs by amino acid and then rRNAs by size class, assigned from the product
	 * prefix in setSubType.
	 */
	public final static byte ARG = 3;
	public final static byte LYS = 4;
	public final static byte ASN = 5;
	public final static byte ASP = 6;
	public final static byte GLN = 7;
	public final static byte GLU = 8;
	public final static byte HIS = 9;
	public final static byte PRO = 10;
	public final static byte TYR = 11;
	public final static byte TRP = 12;
	public final static byte SER = 13;
	public final static byte THR = 14;
	public final static byte GLY = 15;
	public final static byte ALA = 16;
	public final static byte MET = 17;
	public final static byte CYS = 18;
	public final static byte PHE = 19;
	public final static byte LEU = 20;
	public final static byte VAL = 21;
	public final static byte ILE = 22;
	
	public final static byte S5 = 23;
	public final static byte S16 = 24;
	public final static byte S23 = 25;
	public final static byte S12 = 26;
	public final static byte S18 = 27;
	public final static byte S28 = 28;
	public final static byte S58 = 29;
	
	// Constants for compare key.
	public static final byte LOCUS_TAG_KEY = 26;
	public static final byte ID_KEY = 27;
	public static final byte GENE_NAME_KEY = 28;
	public static final byte BEGIN_KEY = 29;
	

	private DefaultAnnotation annotation;
	private byte type = UNKNOWN;
	private byte subType = UNKNOWN;

	/**
	 * Static and shared by all Rna objects, so set it through setCompareKey before sorting. Values
	 * other than the four keys give locus-tag order, and the numeric overlap with S12 to S58 has
	 * no effect because only compareTo reads this field.
	 */
	public static byte compareKey = LOCUS_TAG_KEY;

  public Rna(){
    annotation = new DefaultAnnotation();
  }

	public Rna(byte type){
		this.type = type;
		annotation = new DefaultAnnotation();
	}
	
	public Rna(int begin){
		this();
		this.begin = begin;
	}
  
  /**
   * Does not call this() but creates the annotation itself, so every constructor leaves a non-null
   * annotation.
   */
  public Rna(String locusTag){
		annotation = new DefaultAnnotation();
		annotation.setLocusTag(locusTag);
  }

	public DefaultAnnotation getAnnotation(){
		return annotation;
	}
	
	/**
	 * Casts to DefaultAnnotation; any other Annotation subtype throws ClassCastException.
	 */
	public void setAnnotation(Annotation an){
		annotation = (DefaultAnnotation)an;
	}
	
	public String getLocusTag(){
		return annotation.getLocusTag();
	}
	
	public void setLocusTag(String locusTag){
		annotation.setLocusTag(locusTag);
	}
	
	public String getProduct(){
		return annotation.getProduct();
	}
	
	public void setProduct(String product){
		annotation.setProduct(product);
		// Keeps the subtype in step with the product; a product with no known prefix leaves the
		// previous subtype in place.
		setSubType(product);
	}
	
	public String getNote(){
		return annotation.getNote();
	}
	
	public void setNote(String note){
		annotation.setNote(note);
	}
	
	public String getGeneName(){
		return annotation.getGeneName();
	}
	
	public void setGeneName(String geneName){
		annotation.setGeneName(geneName);
	}
	
	public String getFunction(){
		return annotation.getFunction();
	}
	
	public void setFunction(String function){
		annotation.setFunction(function);
	}

	/**
	 * Range coordinates (begin, end, length, strand) come first, followed by locus tag, gene and
	 * product.
	 */
	public String getSummary(){
		return super.getSummary() + annotation.getSummary();
	}

	public byte getType(){
		return type;
	}

	public int getSubType(){
		return subType;
	}

	/**
	 * Tests the prefixes in order and stops at the first match; for example "tRNA-Leu(CAG)" gives
	 * LEU (20) and "16S ribosomal RNA" gives S16 (24). "5.8S ribosomal RNA" does not match the 5S
	 * test because its second character differs. A null product throws NullPointerException, and
	 * no match leaves subType unchanged.
	 */
	public void setSubType(String product){
    if(product.startsWith("5S ribosomal RNA")){
			subType = S5;
		}else if(product.startsWith("16S ribosomal RNA")){
			subType = S16;
		}else if(product.startsWith("23S ribosomal RNA")){
			subType = S23;
		}else if(product.startsWith("12S ribosomal RNA")){
			subType = S12;
		}else if(product.startsWith("18S ribosomal RNA")){
			subType = S18;
		}else if(product.startsWith("28S ribosomal RNA")){
			subType = S28;
		}else if(product.startsWith("5.8S ribosomal RNA")){
			subType = S58;
		}else if(product.startsWith("tRNA-Arg")){
      subType = ARG;
    }else if(product.startsWith("tRNA-Lys")){
			subType = LYS;
		}else if(product.startsWith("tRNA-Asn")){
			subType = ASN;
		}else if(product.startsWith("tRNA-Asp")){
			subType = ASP;
		}else if(product.startsWith("tRNA-Gln")){
			subType = GLN;
		}else if(product.startsWith("tRNA-Glu")){
			subType = GLU;
		}else if(product.startsWith("tRNA-His")){
			subType = HIS;
		}else if(product.startsWith("tRNA-Pro")){
			subType = PRO;
		}else if(product.startsWith("tRNA-Tyr")){
			subType = TYR;
		}else if(product.startsWith("tRNA-Trp")){
			subType = TRP;
		}else if(product.startsWith("tRNA-Ser")){
			subType = SER;
		}else if(product.startsWith("tRNA-Thr")){
			subType = THR;
		}else if(product.startsWith("tRNA-Gly")){
			subType = GLY;
		}else if(product.startsWith("tRNA-Ala")){
			subType = ALA;
		}else if(product.startsWith("tRNA-Met")){
			subType = MET;
		}else if(product.startsWith("tRNA-Cys")){
			subType = CYS;
		}else if(product.startsWith("tRNA-Phe")){
			subType = PHE;
		}else if(product.startsWith("tRNA-Leu")){
			subType = LEU;
		}else if(product.startsWith("tRNA-Val")){
			subType = VAL;
		}else if(product.startsWith("tRNA-Ile")){
			subType = ILE;
		}
	}
	
	public void setTypeColor(Palette palette){
		// Sets this object's own colour; an UNKNOWN subtype matches no case and keeps the current
		// colour.
		switch(subType){
			case ARG:{
				color = palette.arg; break;
			}
			case LYS:{
				color = palette.lys; break;
			}
			case ASN:{
				color = palette.asn; break;
			}
			case ASP:{
				color = palette.asp; break;
			}
			case GLN:{
				color = palette.gln; break;
			}
			case GLU:{
				color = palette.glu; break;
			}
			case HIS:{
				color = palette.his; break;
			}
			case PRO:{
				color = palette.pro; break;
			}
			case TYR:{
				color = palette.tyr; break;
			}
			case TRP:{
				color = palette.trp; break;
			}
			case SER:{
				color = palette.ser; break;
			}
			case THR:{
				color = palette.thr; break;
			}
			case GLY:{
				color = palette.gly; break;
			}
			case ALA:{
				color = palette.ala; break;
			}
			case MET:{
				color = palette.met; break;
			}
			case CYS:{
				color = palette.cys; break;
			}
			case PHE:{
				color = palette.phe; break;
			}
			case LEU:{
				color = palette.leu; break;
			}
			case VAL:{
				color = palette.val; break;
			}
			case ILE:{
				color = palette.ile; break;
			}
			case S5:{
				color = palette.s5; break;
			}
			case S16:{
				color = palette.s16; break;
			}
			case S23:{
				color = palette.s23; break;
			}
			case S12:{
				color = palette.s12; break;
			}
			case S18:{
				color = palette.s18; break;
			}
			case S28:{
				color = palette.s28; break;
			}
			case S58:{
				color = palette.s58; break;
			}
		}
	}

	public int compareTo(Object o){
		switch(compareKey){
			case LOCUS_TAG_KEY:{
				// The locus-tag and gene-name keys cast the other object to Rna and call compareTo
				// on this object's string, so a null name here throws.
				return annotation.getLocusTag().compareTo(((Rna)o).getLocusTag()); 
			}
			case ID_KEY:{
				// The id and begin keys return a plain difference (ids 7 and 3 give 4) and cast
				// only to Region or Range.
				return this.getId() - ((Region)o).getId();
			}
			case GENE_NAME_KEY:{
				return annotation.getGeneName().compareTo(((Rna)o).getGeneName());
			}
			case BEGIN_KEY:{
				return this.getBegin() - ((Range)o).getBegin(); 
			}
			default: return annotation.getLocusTag().compareTo(((Rna)o).getLocusTag()); 
		}
	}

  public static byte getCompareKey(){
    return compareKey;
  }

  public static void setCompareKey(byte key){
    compareKey = key;
  }
	
  /**
	 * Returns an <code>Region</code> object that is degenerated instance of this <code>Rna</code> object.
	 *
	 * @return Degenerated instance
	 */
	public Region degenerate(){
		// Region's four-argument constructor recomputes the length and picks a colour from the id;
		// for example, begin 100 and end 175 give length 76.
		Region region = new Region(id, begin, end, strand);
		region.setName(getLocusTag());
		// Only tRNA and rRNA get a tag; other types leave it unset.
		switch(type){
			case tRNA: region.setTag("t"); break;
			case rRNA: region.setTag("r"); break;
		}
		// Builds a new Palette on every call and colours this Rna, not the returned region.
		this.setTypeColor(new Palette());
		return region;
	}
	
	/**
	 * Same as degenerate() but takes its colours from the caller's palette.
	 */
	public Region degenerate(Palette palette){
		Region region = new Region(id, begin, end, strand);
		region.setName(getLocusTag());
		switch(type){
			case tRNA: region.setTag("t"); break;
			case rRNA: region.setTag("r"); break;
		}
		this.setTypeColor(palette);
		return region;
	}
}
