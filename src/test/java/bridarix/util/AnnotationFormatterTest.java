/*
 * Checks that getURL turns a GI reference into an HTML link whose href names an NCBI host and ends
 * with the reference's number.
 */
package bridarix.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.net.URL;

import org.junit.Test;

public class AnnotationFormatterTest {

	@Test
	public void aGiReferenceLinksToItsRecordAtNcbi() throws Exception {
		String link = AnnotationFormatter.getURL("GI:15");
		// The href value lies between 'href="' (six characters) and the closing quote.
		URL url = new URL(link.substring(link.indexOf("href=\"") + 6, link.indexOf("\">")));
		assertEquals("www.ncbi.nlm.nih.gov", url.getHost());
		assertTrue(url.toString(), url.getPath().length() > 0 && url.toString().endsWith("=15"));
	}
}
