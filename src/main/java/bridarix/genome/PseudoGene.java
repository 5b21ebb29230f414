/*
 * Pseudogene feature that hands its text annotation to a CdsAnnotation and may be split into
 * several ranges. Pieces are added with addRanges, and then setTotalRange or setLongestRange
 * collapses them into this region's own begin, end and strand. Sorting is driven by the static
 * compareKey, which every instance shares.
 */
package bridarix.genome;

import java.util.ArrayList;

public class PseudoGene extends Region implements Markable, Comparable, Annotatable, Fracted{

	// Constants for compare key.
	public static final byte LOCUS_TAG_KEY = 1;
	public static final byte ID_KEY = 2;
	public static final byte GENE_NAME_KEY = 3;
	public static final byte BEGIN_KEY = 4;

	/**
	 * Every constructor creates this object, so the annotation getters and setters only see null
	 * if setAnnotation is given null.
	 */
	private CdsAnnotation annotation;
	private boolean isFracted;
   
	private ArrayList<Range> ranges;
	
	/**
	 * Static, so changing it changes the order for all pseudogenes at once; set it before sorting.
	 */
	public static byte compareKey = LOCUS_TAG_KEY;

	public PseudoGene(){
		annotation = new CdsAnnotation();
		ranges = new ArrayList<Range>();
	}

  public PseudoGene(int begin){
		this();
		this.begin = begin;
	}
  
  public PseudoGene(String locusTag){
		this();
		annotation.setLocusTag(locusTag);
  }

	public CdsAnnotation getAnnotation(){
		return annotation;
	}
	
	/**
	 * Casts to CdsAnnotation, so passing any other Annotation subtype throws ClassCastException.
	 */
	public void setAnnotation(Annotation an){
		annotation = (CdsAnnotation)an;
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
	
	public void addDbXref(String dbXref){
		annotation.addDbXref(dbXref);
	}
	
  /**
   * isFracted is recomputed on each add: the first range leaves it false and the second makes it
   * true.
   */
  public void addRanges(Range range){
    ranges.add(range);
    isFracted = ranges.size() > 1;
  }
	
	public ArrayList<Range> getRanges(){
		return ranges;
	}

	public boolean isFracted(){
		return isFracted;
	}
	
	public void setLongestRange(){
	 super.setLongestRange(ranges);
  }
  public void setTotalRange(){
    super.setTotalRange(ranges);
  }
  
  /**
   * The locus tag and gene name keys cast the other object to PseudoGene, the id key to Region and the
   * begin key to Range. These key values (1 to 4) differ from the ones in Rna.
   */
  public int compareTo(Object o){
		switch(compareKey){
			case LOCUS_TAG_KEY:{
				return annotation.getLocusTag().compareTo(((PseudoGene)o).getLocusTag()); 
			}
			case ID_KEY:{
				return this.getId() - ((Region)o).getId();
			}
			case GENE_NAME_KEY:{
				return annotation.getGeneName().compareTo(((PseudoGene)o).getGeneName());
			}
			case BEGIN_KEY:{
				return this.getBegin() - ((Range)o).getBegin(); 
			}
			// Unknown keys fall back to locus-tag order.
			default: return annotation.getLocusTag().compareTo(((PseudoGene)o).getLocusTag()); 
		}
	}
}
