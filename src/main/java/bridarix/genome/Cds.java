/*
 * Models a coding sequence as a Region that carries a CdsAnnotation, a protein translation, its
 * exon ranges and ortholog data. Most annotation getters and setters forward to the annotation
 * object, so replacing it through setAnnotation changes what all of them return. Ortholog data
 * lives in two parallel lists, orthologs and identity, which addOrthologs grows together and the
 * other ortholog methods index by id. compareTo orders instances by the shared static compareKey,
 * and the degenerate methods reduce a CDS to a plain Region.
 */
package bridarix.genome;

import java.util.ArrayList;

import bridarix.graphics.Palette;

public class Cds extends Region implements Markable, Comparable, Annotatable, Alignable, Fracted, XYZ {

	/**
	 * Values for compareKey, choosing which field compareTo orders by.
	 */
	public static final byte LOCUS_TAG_KEY = 1;
	public static final byte ID_KEY = 2;
	public static final byte GENE_NAME_KEY = 3;
	public static final byte BEGIN_KEY = 4;
	
	/**
	 * Static, so one key governs comparisons of every Cds; set it before sorting, because changing
	 * it during a sort leaves the order inconsistent.
	 */
	public static byte compareKey = LOCUS_TAG_KEY;
	
	/**
	 * Initialised with the field, so it exists before any constructor body runs, including the
	 * constructors that call super instead of this().
	 */
	private CdsAnnotation annotation = new CdsAnnotation();
	private String translation;
	private boolean hasCog;
	private boolean hasGo;
	private boolean isFracted;
	/**
	 * One entry per piece of a split CDS; two or more entries make it fracted.
	 */
	private ArrayList<Range> ranges;	
	/**
	 * Position i in orthologs and position i in identity belong to the same slot.
	 */
	private ArrayList<ArrayList<Cds>> orthologs = new ArrayList<ArrayList<Cds>>();
	private ArrayList<Double> identity = new ArrayList<Double>();
	
	public Cds() {
		this.ranges = new ArrayList<Range>();
	}
	
	public Cds(int begin) {
		this();
		this.begin = begin;
	}
	
	public Cds(String locusTag) {
		this();
		annotation.setLocusTag(locusTag);
	}
		
	/**
	 * This calls super with the bounds rather than this(), so it must create the ranges list
	 * itself.
	 */
	public Cds(String locusTag, int begin, int end, boolean strand, String cog) {
		super(begin, end, strand);
		ranges = new ArrayList<Range>();
		annotation.setLocusTag(locusTag);
		annotation.setCog(cog);
	}
	
	public Cds(String locusTag, int id, int begin, int end, boolean strand, String cog) {
		super(id, begin, end, strand);
		ranges = new ArrayList<Range>();
		annotation.setLocusTag(locusTag);
		annotation.setCog(cog);
	}
	
	public CdsAnnotation getAnnotation() {
		return annotation;
	}
	
	/**
	 * Casts, so passing an Annotation that is not a CdsAnnotation throws ClassCastException.
	 */
	public void setAnnotation(Annotation cdsAnnotation) {
		this.annotation = (CdsAnnotation) cdsAnnotation;
	}
	
	public String getLocusTag() {
		return annotation.getLocusTag();
	}
	
	public void setLocusTag(String locusTag) {
		annotation.setLocusTag(locusTag);
	}
	
	public String getProduct() {
		return annotation.getProduct();
	}
	
	public void setProduct(String text) {
		annotation.setProduct(text);
	}
	
	public String getNote() {
		return annotation.getNote();
	}
	
	public void setNote(String note) {
		annotation.setNote(note);
	}
	
	public String getGeneName() {
		return annotation.getGeneName();
	}
	
	public void setGeneName(String name) {
		annotation.setGeneName(name);
	}
	
	public String getFunction() {
		return annotation.getFunction();
	}
	
	public void setFunction(String function) {
		annotation.setFunction(function);
	}
	
	public void addDbXref(String dbXref) {
		annotation.addDbXref(dbXref);
	}
	
	public String getProteinId() {
		return annotation.getProteinId();
	}
	
	public void setProteinId(String id) {
		annotation.setProteinId(id);
	}
	
	public String getEcNumber() {
		return annotation.getEcNumber();
	}
	
	public void setEcNumber(String number) {
		annotation.setEcNumber(number);
	}
	
	public String getTranslation() {
		return translation;
	}
	
	public void setTranslation(String protein) {
		translation = protein;
	}
	
	/**
	 * This flag is set separately from the category byte; setCog does not change it.
	 */
	public boolean hasCog() {
		return hasCog;
	}
	
	public void setHasCog(boolean hasCog) {
		this.hasCog = hasCog;
	}
	
	public byte getCog() {
		return annotation.getCog();
	}
	
	public void setCog(String COG) {
		annotation.setCog(COG);
	}
	
	public boolean hasGo() {
		return hasGo;
	}
	
	public void setHasGo(boolean hasGo) {
		this.hasGo = hasGo;
	}
	
	public byte getGo() {
		return annotation.getGo();
	}
	
	public void setGo(String GO) {
		annotation.setGo(GO);
	}
	
	/**
	 * Picks the palette colour of the same COG letter; for any other value, such as an unset or
	 * unknown category, color keeps its current value.
	 */
	public void setCogColor(Palette palette) {
		switch (getCog()) {
		case CogCount.J:
			color = palette.j;
			return;
		case CogCount.K:
			color = palette.k;
			return;
		case CogCount.L:
			color = palette.l;
			return;
		case CogCount.D:
			color = palette.d;
			return;
		case CogCount.O:
			color = palette.o;
			return;
		case CogCount.M:
			color = palette.m;
			return;
		case CogCount.N:
			color = palette.n;
			return;
		case CogCount.P:
			color = palette.p;
			return;
		case CogCount.T:
			color = palette.t;
			return;
		case CogCount.C:
			color = palette.c;
			return;
		case CogCount.G:
			color = palette.g;
			return;
		case CogCount.E:
			color = palette.e;
			return;
		case CogCount.F:
			color = palette.f;
			return;
		case CogCount.H:
			color = palette.h;
			return;
		case CogCount.I:
			color = palette.i;
			return;
		case CogCount.Q:
			color = palette.q;
			return;
		case CogCount.R:
			color = palette.r;
			return;
		case CogCount.S:
			color = palette.s;
			return;
		default:
			return;
		}
	}
	
	/**
	 * Casts o to Cds for the tag and gene-name keys and to Region or Range for id and begin; an
	 * unrecognised key falls back to locus-tag order. Example with BEGIN_KEY: begins 100 and 250
	 * give -150, so the first sorts earlier.
	 */
	public int compareTo(Object o) {
		
		switch (compareKey) {		
		case LOCUS_TAG_KEY:
			return this.annotation.getLocusTag().compareTo(((Cds) o).getLocusTag());
		case ID_KEY:
			return this.getId() - ((Region) o).getId();
		case GENE_NAME_KEY:
			return this.annotation.getGeneName().compareTo(((Cds) o).getGeneName());
		case BEGIN_KEY:
			return this.getBegin() - ((Range) o).getBegin();
		}
		
		return this.annotation.getLocusTag().compareTo(((Cds) o).getLocusTag());
		
	}
	
	public String getSummary() {
		StringBuilder sb = new StringBuilder();	
		sb.append(super.getSummary());
		sb.append(annotation.getSummary());
		return sb.toString();
	}
	
	public static byte getCompareKey() {
		return compareKey;
	}
	
	public static void setCompareKey(byte key) {
		compareKey = key;
	}
	
	public Region degenerate() {
		// This builds a plain Region with the same id, bounds and strand, named by the locus tag,
		// tagged with the product and, when a COG is set, coloured by it; the CDS keeps its colour.
		Region region = new Region(id, begin, end, strand);
		region.setName(getLocusTag());
		region.setTag(getProduct());
		if (hasCog() && getCog() != 0) region.setColor(new Palette().getByCog(getCog()));
		return region;
	}
	
	/**
	 * Unlike degenerate(), this ignores hasCog and colours the region whenever the category byte
	 * is non-zero, using the given palette.
	 */
	public Region degenerate(Palette palette) {
		Region region = new Region(id, begin, end, strand);
		region.setName(getLocusTag());
		region.setTag(getProduct());
		if (getCog() != 0) region.setColor(palette.getByCog(getCog()));
		return region;
	}
	
	/**
	 * Appends one empty ortholog list and an identity of 0 together, keeping both lists the same
	 * length; call once per slot before using its id anywhere else.
	 */
	public void addOrthologs() {
		orthologs.add(new ArrayList<Cds>());
		identity.add(new Double(0));
	}
	
	/**
	 * An id with no slot yet throws IndexOutOfBoundsException, as do the other id-based methods.
	 */
	public boolean hasOrtholog(int id) {
		return !orthologs.get(id).isEmpty();
	}
	
	/**
	 * Casts, so only Cds objects can be added; adding the same one twice keeps both entries.
	 */
	public void addOrtholog(int id, Region cds) {
		orthologs.get(id).add((Cds) cds);
	}
	
	/**
	 * List removal takes out only the first matching entry.
	 */
	public void removeOrtholog(int id, Region cds) {
		orthologs.get(id).remove((Cds) cds);
	}
	
	public void clearOrtholog(int id) {
		orthologs.get(id).clear();
	}
	
	public double getIdentity(int id) {
		return identity.get(id).doubleValue();
	}
	
	/**
	 * Formats with Double.toString, so a new slot reports "0.0".
	 */
	public String getAlignmentSummary(int id) {
		return identity.get(id).toString();
	}
	
	/**
	 * Replaces the slot's value; the slot must already exist because set does not grow the list.
	 */
	public void setIdentity(int id, Double identity) {
		this.identity.set(id, identity);
	}
	
	/**
	 * Returns the live list, so changes made by the caller alter this CDS's orthologs.
	 */
	public ArrayList<Cds> getOrthologs(int id) {
		return orthologs.get(id);
	}
	
	/**
	 * Hands this CDS's ranges to the Region method, so the result depends on the ranges added so
	 * far through addRanges.
	 */
	public void setTotalRange() {
		super.setTotalRange(ranges);
	}
	
	public void setLongestRange() {
		super.setLongestRange(ranges);
	}
	
	/**
	 * The first call leaves isFracted false; the second makes it true.
	 */
	public void addRanges(Range r) {
		ranges.add(r);
		isFracted = ranges.size() > 1;
	}

	public ArrayList<Range> getRanges() {
		return ranges;
	}
	
	public boolean isFracted() {
		return this.isFracted;
	}
	
}
