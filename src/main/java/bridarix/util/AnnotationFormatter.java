package bridarix.util;

import java.io.IOException;
import java.io.StringReader;
import java.util.Iterator;

import javax.swing.text.BadLocationException;
import javax.swing.text.html.HTMLDocument;
import javax.swing.text.html.HTMLEditorKit;

import bridarix.genome.Cds;
import bridarix.genome.CdsAnnotation;
import bridarix.genome.DefaultAnnotation;
import bridarix.genome.Range;
import bridarix.genome.Rna;

/**
 * Builds an HTML document from the range summary and the annotation
 * of a feature.
 */
public class AnnotationFormatter {
	/**
	 * point of origin for starting the html link 
	 */
	public static final String A_HREF	= "<a href=\"";
	/**
	 * _A_HREF closes the href attribute and the opening tag; _A closes the anchor.
	 */
	public static final String _A_HREF	= "\">";
	public static final String _A	= "</a>";
	
	
	// public methods ------------------------
	/**
	 * Writes the range summary and the annotation of a cds into an html document.
	 * @param cds the cds to describe
	 */
	public static HTMLDocument format(Cds cds) throws IOException, BadLocationException{
		// The whole summary is built as one HTML string, then parsed into a fresh document at
		// offset 0.
		HTMLEditorKit ek =  new HTMLEditorKit();
		HTMLDocument doc = (HTMLDocument)ek.createDefaultDocument();
		
		StringBuffer buf = new StringBuffer();
		RangeSummaryFactory(cds, buf);
		CdsAnnotationFactory(cds.getAnnotation(), buf);
		ek.read(new StringReader(buf.toString()), doc, 0);
		
		return doc;
	}
	public static HTMLDocument format(Rna rna) throws IOException, BadLocationException{
		HTMLEditorKit ek =  new HTMLEditorKit();
		HTMLDocument doc = (HTMLDocument)ek.createDefaultDocument();
		
		StringBuffer buf = new StringBuffer();
		RangeSummaryFactory(rna, buf);
		DefaultAnnotationFactory(rna.getAnnotation(), buf);
		ek.read(new StringReader(buf.toString()), doc, 0);
		
		return doc;
	}
	
	/**
	 * prepares the RangeSummary
	 */
	public static void RangeSummaryFactory(Range range, StringBuffer buf){
		// &nbsp; runs pad the labels into a column, because HTML collapses ordinary spaces.
		buf.append("Begin:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(range.getBegin()).append("<br>");
		buf.append("End:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(range.getEnd()).append("<br>");
		buf.append("Length:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(range.getLength()).append("<br>");
		// true prints '+', false prints '-'.
		buf.append("Strand:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(range.getStrand()?'+':'-').append("<br>");
	}
	/**
	 * prepares the Annotation
	 */
	public static void CdsAnnotationFactory(CdsAnnotation annot, StringBuffer buf){
		buf.append("Locus&nbsp;Tag:&nbsp;&nbsp;").append(annot.getLocusTag()).append("<br>");
		buf.append("Gene:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(annot.getGeneName()).append("<br>");
		buf.append("Product:&nbsp;&nbsp;&nbsp;&nbsp;").append(annot.getProduct()).append("<br>");
		
		// The Protein ID and EC Number lines are always written; an empty value leaves only the
		// label.
		buf.append(getProteinIdURL(annot.getProteinId())).append("<br>");
		buf.append(getEcNumberURL(annot.getEcNumber())).append("<br>");
		
		for(Iterator<String> iterator = annot.getDbXref().iterator();iterator.hasNext();){
			String db_xref = iterator.next();
			buf.append(getURL(db_xref)).append("<br>");
		}
	}
	/**
	 * prepares the Annotation
	 */
	public static void DefaultAnnotationFactory(DefaultAnnotation annot, StringBuffer buf){
		buf.append("Locus&nbsp;Tag:&nbsp;&nbsp;").append(annot.getLocusTag()).append("<br>");
		buf.append("Gene:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;").append(annot.getGeneName()).append("<br>");
		buf.append("Product:&nbsp;&nbsp;&nbsp;&nbsp;").append(annot.getProduct()).append("<br>");
		
		for(Iterator<String> iterator = annot.getDbXref().iterator();iterator.hasNext();){
			String db_xref = iterator.next();
			buf.append(getURL(db_xref)).append("<br>");
		}
	}
	
	// private methods --------------------
	/**
	 * Makes a link to: link + id, tagged with tag
	 * like this: <tag><a href="link'id'">'id'</a>
	 */
	private static String makeLink(String tag, String link, String id){
		// Example: tag "T:", link "L=", id "5" gives T:<a href="L=5">5</a>; the id is both the URL
		// tail and the visible text.
		return new StringBuffer(tag).append(A_HREF).append(link).append(id).append(_A_HREF).append(id).append(_A).toString();
	}
	
	/**
	 * Makes a link like this: <tag><a href="link1'id'link2">'id'</a>
	 */
	private static String makeLinkBetween(String tag, String link1, String link2, String id){
		// The id sits between two URL parts, for URLs that need text after the id.
		return new StringBuffer(tag).append(A_HREF).append(link1).append(id).append(link2).append(_A_HREF).append(id).append(_A).toString(); 
	}
	/**
	 * Determines if xref has an URL (depending of which kind of annotation,
	 * like GeneID, it will be), and formats the ID entry into a link.
	 * @param xref The database reference string, which is prevously read out from the annotation
	 * @return HTML text.
	 */
	public static String getURL(String xref){
		// An empty xref gives "", but callers still append <br>, leaving a blank line.
		if(xref.equals("")) return "";
		
		if(xref.startsWith("GeneID")){ 
			// Each substring skips the prefix and its separator: "GeneID:123".substring(7) is
			// "123". A matched string shorter than the skip length makes substring throw
			// StringIndexOutOfBoundsException.
			return makeLink("GeneID:&nbsp;&nbsp;&nbsp;", AnnotationURL.GENEID, xref.substring(7));
		} else if(xref.startsWith("taxon")){
			return makeLink("taxon:&nbsp;&nbsp;&nbsp;&nbsp;", AnnotationURL.TAXON, xref.substring(6));
		} else if(xref.startsWith("InterPro")){
			return makeLinkBetween("InterPro:&nbsp;", AnnotationURL.INTERPRO, AnnotationURL.EMBL_SUFFIX, xref.substring(9));
		} else if(xref.startsWith("GOA")){
			return makeLinkBetween("GOA:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;", AnnotationURL.GOA1, AnnotationURL.GOA2, xref.substring(4));
		} else if(xref.startsWith("UniProtKB/TrEMBL")){
			return makeLinkBetween("UniProtKB/TrEMBL&nbsp;", AnnotationURL.UNIPROTKB, AnnotationURL.EMBL_SUFFIX, xref.substring(18));
		} else if(xref.startsWith("GI")){
			return makeLink("GI:&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;&nbsp;", AnnotationURL.GI, xref.substring(3));
		} else {
			// unknown references are returned unchanged
			return xref;
		}
	}
	
	/**
	 * Sets URL for a protein ID.
	 * @param proteinId Id of protein
	 * @return the formatted link
	 */
	public static String getProteinIdURL(String proteinId){
		// With no id there is nothing to link, so only the label is returned.
		if(proteinId.equals("")) return "Protein&nbsp;ID:&nbsp;";
		
		return makeLink("Protein&nbsp;ID:&nbsp;", AnnotationURL.PROTEINID, proteinId);
	}
	
	/**
	 * Sets URL for a EC number.
	 * @param ecNumber EC number
	 * @return the formatted link
	 */
	public static String getEcNumberURL(String ecNumber){
		if(ecNumber.equals("")) return "EC&nbsp;Number:&nbsp;&nbsp;";
		
		return makeLink("EC&nbsp;Number:&nbsp;&nbsp;", AnnotationURL.EC_NUMBER, ecNumber);
	}
	
	/**
	 * Returns a link to the translation table of the annotation.
	 * @param table the translation table number as provided by the annotation
	 * @return the formatted link
	 */
	public static String getTranslTableURL(String table){
		if(table.equals("")) return "Translation&nbspTable:&nbsp;";
		
		return makeLink("Translation&nbspTable:&nbsp;", AnnotationURL.TRANSL_TABLE, table);
	}
}
