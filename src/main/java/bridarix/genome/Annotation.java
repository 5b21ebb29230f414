/*
 * Base for feature annotations: it holds the locus tag, product, note, gene name and function as
 * text and leaves getSummary to subclasses, which decide how these and their own fields are
 * formatted.
 */
package bridarix.genome;

/**
 * Base class for annotations for different
 * kinds of genome features
 */
public abstract class Annotation {
	
	protected String locusTag;
	protected String product;
	protected String note;
	protected String geneName;
	protected String function;
	
	/**
	 * All fields start as empty strings, so getters never return null and string comparisons on
	 * them work until a caller sets null explicitly.
	 */
	public Annotation() {		
		function = "";
		geneName = "";
		note = "";
		product = "";
		locusTag = "";
	}
	
	public String getLocusTag() {
		return locusTag;
	}
	
	public void setLocusTag(String tag) {
		locusTag = tag;
	}
	
	public String getProduct() {
		return product;
	}
	
	public void setProduct(String text) {
		product = text;
	}
	
	public String getNote() {
		return note;
	}
	
	public void setNote(String note) {
		this.note = note;
	}
	
	public String getGeneName() {
		return geneName;
	}
	
	public void setGeneName(String name) {
		geneName = name;
	}
	
	public String getFunction() {
		return function;
	}
	
	public void setFunction(String function) {
		this.function = function;
	}
	
	public abstract String getSummary();

}
