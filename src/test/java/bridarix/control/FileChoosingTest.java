/*
 * Checks the file filter and chooser used for picking genome files: extension matching ignores
 * case, directories always pass so the user can move between folders, and the chooser reports the
 * selected file's extension in lower case, or an empty string when there is none.
 */
package bridarix.control;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class FileChoosingTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void filterAcceptsItsExtensionsInAnyCaseAndDirectories() throws Exception {
		MyFileFilter filter = new MyFileFilter(new String[] {"gb", "gbk"}, "GenBank Flat Files");
		assertTrue(filter.accept(new File("a/Genome.GBK")));
		// A directory passes even though its name ends in .fasta, which is not one of the filter's
		// extensions.
		assertTrue(filter.accept(tmp.newFolder("x.fasta")));
		assertFalse(filter.accept(new File("a/genome.fasta")));
		// A file named exactly like an extension has no extension and is refused.
		assertFalse(filter.accept(new File("a/gb")));
	}

	@Test
	public void chooserGivesTheExtensionInLowerCase() {
		MyFileChooser chooser = new MyFileChooser("Choose a genome file");
		// Only the part after the last dot counts, so e.coli.GBK gives gbk.
		chooser.setSelectedFile(new File("/data/e.coli.GBK"));
		assertEquals("gbk", chooser.getExtension());
		chooser.setSelectedFile(new File("/data/genome"));
		assertEquals("", chooser.getExtension());
	}
}
