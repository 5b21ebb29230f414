/*
 * Holds the base link strings that the annotation formatter joins with identifiers. Most are
 * prefixes with the identifier appended; GOA and the accession-number links also get a closing
 * string after the identifier.
 */
package bridarix.util;

/**
 * Store all URLs for annotations here
 */
class AnnotationURL {
	public static final String TAXON		=	"http://www.ncbi.nlm.nih.gov/Taxonomy/Browser/wwwtax.cgi?id=";
	public static final String GENEID		=	"http://www.ncbi.nlm.nih.gov/entrez/query.fcgi?db=gene&cmd=Retrieve&dopt=full_report&list_uids=";
	/**
	 * PROTEINID and GI use the same prefix, so both kinds of identifier open the same viewer.
	 */
	public static final String PROTEINID	=	"http://www.ncbi.nlm.nih.gov/entrez/viewer.fcgi?val=";
	public static final String INTERPRO		=	"http://srs.ebi.ac.uk/srsbin/cgi-bin/wgetz?-id+1orgJ1YbUkr+[interpro-AccNumber:";
	public static final String GI			=	"http://www.ncbi.nlm.nih.gov/entrez/viewer.fcgi?val=";
	public static final String GOA1			=	"http://www.ebi.ac.uk/ego/QuickGO?query=";
	/**
	 * Appended after the identifier that follows GOA1.
	 */
	public static final String GOA2			=	"&mode=search&entry=&querytype=protein&showcontext=false";
	public static final String UNIPROTKB	=	"http://srs.ebi.ac.uk/srsbin/cgi-bin/wgetz?-id+1orgJ1YbUkr+[uniprot-AccNumber:";
	/**
	 * makeLink appends the table number directly after this string, so the number ends up at the
	 * end of the page anchor.
	 */
	public static final String TRANSL_TABLE	=	"http://www.ncbi.nlm.nih.gov/Taxonomy/Utils/wprintgc.cgi?mode=c#SG";
	public static final String HSSP			=	"http://srs.ebi.ac.uk/srsbin/cgi-bin/wgetz?-id+1orgJ1YbUkr+[hssp-ID:";
	public static final String EC_NUMBER	=	"http://www.expasy.org/cgi-bin/nicezyme.pl?";
	// use for database references
	public static final String EMBL_SUFFIX	=	"]+-e";
}
