/*
 * Helpers shared by the tests: they resolve a resource under /bridarix/ to a file path, open
 * several such files into a Document, fetch a CDS by locus tag, and turn regions or CDS into lists
 * of names or tags for string comparison.
 */
package bridarix;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import bridarix.genome.Cds;
import bridarix.genome.Genome;
import bridarix.genome.Region;

/**
 * The test files under /bridarix/ opened as the tests open them, and what the tests read back.
 */
public class TestData {

	public static String path(String name) throws Exception {
		// new File(URI) needs a file: URI, so this works only while test resources sit as plain
		// files rather than inside a jar.
		return new File(TestData.class.getResource("/bridarix/" + name).toURI()).getPath();
	}

	public static Document open(Document doc, String[] names, String... types) throws Exception {
		String[] paths = new String[names.length];
		for (int i = 0; i < names.length; i++)
			paths[i] = path(names[i]);
		// Types are matched to names by index; the third argument is always passed as null here.
		doc.openFiles(paths, types, null);
		return doc;
	}

	public static Cds cds(Genome genome, String locusTag) {
		// find looks up by the given key; the cast suits locus tags that name a CDS, and a null
		// result passes through it unchanged.
		return (Cds) genome.find(locusTag, Genome.LOCUS_TAG_KEY);
	}

	public static ArrayList<String> names(List<? extends Region> regions) {
		ArrayList<String> names = new ArrayList<String>();
		for (Region r : regions)
			names.add(r.getName());
		return names;
	}

	public static ArrayList<String> tags(List<Cds> cds) {
		ArrayList<String> tags = new ArrayList<String>();
		for (Cds c : cds)
			tags.add(c.getLocusTag());
		return tags;
	}
}
