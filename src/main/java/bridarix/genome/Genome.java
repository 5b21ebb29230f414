package bridarix.genome;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import bridarix.io.Sequence;

/**
 * A genome read from a file: its features, its place in the 3D stack, and the data computed from
 * its sequence and features (statistics, window series, feature sequences).
 */
public class Genome {

	/**
	 * Key of find: the locus tag of a CDS. Keys 1 to 4 are the compare keys of Cds.
	 */
	public static final byte LOCUS_TAG_KEY = 5;
	/**
	 * Key of find: the ID of a region.
	 */
	public static final byte REGION_ID_KEY = 6;

	private static final float PI2 = (float) (2 * Math.PI);
	/**
	 * The standard genetic code; codon k has the letters of BASES at k / 16, k / 4 % 4 and k % 4,
	 * in the same order as the CodonCount fields (u for T).
	 */
	private static final String BASES = "TCAG";
	private static final String CODE = "FFLLSSSSYY**CC*WLLLLPPPPHHQQRRRRIIIMTTTTNNKKSSRRVVVVAAAADDEEGGGG";
	/**
	 * The CogCount field of each COG code 1 to 18.
	 */
	private static final String COG_FIELDS = "jkldomnptcgefhiqrs";
	/**
	 * The kinds of hotspot in the order of RevealDialog's checks.
	 */
	private static final String[] HOTSPOT_KINDS = { "GC content", "CDS length", "CDS count", "RNA count",
			"gene coverage" };

	private int id;
	private String name;
	private int size;
	private Sequence sequence;
	/**
	 * The rotation gained since the last setAngle, either way round.
	 */
	private float angle;
	private float yLevel;
	/**
	 * Ortholog slots each CDS has, one per genome of the document.
	 */
	private int orthologSlots;

	private ArrayList<Cds> cds = new ArrayList<Cds>();
	private ArrayList<Rna> rna = new ArrayList<Rna>();
	private ArrayList<PseudoGene> pseudoGenes = new ArrayList<PseudoGene>();
	private ArrayList<Region> regions = new ArrayList<Region>();
	private ArrayList<Region> pies = new ArrayList<Region>();
	private ArrayList<Region> hotspots = new ArrayList<Region>();

	private Statistics statistics = new Statistics();
	private ArrayList<Dot> gcContent = new ArrayList<Dot>();
	private ArrayList<Dot> gcSkew = new ArrayList<Dot>();
	private int gcStep = 1;
	private int skewStep = 1;

	/**
	 * Computes what the views draw from the sequence and the features: the GC-content and GC-skew
	 * series with window lengths from the parameter's divisions, each CDS's and RNA's sequence, the
	 * translation of each CDS the file gave none, and the statistics. Call it again after the
	 * feature lists change.
	 */
	public void compute(Parameter parameter) {
		gcStep = Math.max(1, Math.round(size * parameter.getGcDivision()));
		skewStep = Math.max(1, Math.round(size * parameter.getSkewDivision()));
		gcContent = windows(gcStep, 'G');
		gcSkew = windows(skewStep, 'S');

		Statistics s = new Statistics();
		int[] codons = new int[64];
		int[] cogs = new int[COG_FIELDS.length() + 1];
		for (Cds c : cds) {
			String bases = cut(c);
			c.setSequence(bases);
			if (c.getTranslation() == null)
				c.setTranslation(translate(bases));
			for (int i = 0; i + 3 <= bases.length(); i += 3) {
				int k = codon(bases, i);
				if (k >= 0)
					codons[k]++;
			}
			cogs[c.getCog()]++;
		}
		String letters = "ucag";
		for (int k = 0; k < 64; k++)
			setCount(s.getCodonCount(), "" + letters.charAt(k / 16) + letters.charAt(k / 4 % 4) + letters.charAt(k % 4),
					codons[k]);
		int cogTypes = 0;
		for (int code = 1; code < cogs.length; code++) {
			setCount(s.getCogCount(), COG_FIELDS.substring(code - 1, code), cogs[code]);
			if (cogs[code] > 0)
				cogTypes++;
		}
		s.setCogTypes(cogTypes);
		for (Rna r : rna)
			r.setSequence(cut(r));

		s.setName(name);
		s.setSize(size);
		s.setGcContent(sequence.gcContent());
		s.setAgContent(sequence.agContent());
		s.setGcStatistics(gcContent);
		s.setAgStatistics(windows(gcStep, 'A'));
		s.setCdsNum(cds.size());
		int total = s.setCdsStatistics(cds) + s.setRnaStatistics(rna);
		s.setTRnaNum(s.getRnaCount().tRna);
		s.setRRnaNum(s.getRnaCount().rRna);
		s.setTotalGeneLength(total);
		s.setGenePercentage(covered(0, size));
		statistics = s;
	}

	/**
	 * One Dot per window of step bases from the start; the last window may be shorter. Kind 'G'
	 * gives GC content, 'A' AG content, 'S' GC skew.
	 */
	private ArrayList<Dot> windows(int step, char kind) {
		ArrayList<Dot> dots = new ArrayList<Dot>();
		int length = sequence.getLength();
		for (int i = 0; i < length; i += step) {
			Sequence w = sequence.subSequence(i, Math.min(step, length - i));
			dots.add(new Dot(kind == 'G' ? w.gcContent() : kind == 'A' ? w.agContent() : w.gcSkew()));
		}
		return dots;
	}

	/**
	 * The feature's bases in capitals, read in its own direction. The pieces of a joined CDS are
	 * joined in the order given on the plus strand, and from the highest piece down on the minus
	 * strand.
	 */
	private String cut(Region r) {
		if (!(r instanceof Fracted) || ((Fracted) r).getRanges().size() < 2)
			return sequence.subString(r.getBegin(), r.getEnd(), r.getStrand()).toUpperCase();
		ArrayList<Range> pieces = new ArrayList<Range>(((Fracted) r).getRanges());
		if (!r.getStrand())
			Collections.sort(pieces, Collections.<Range>reverseOrder());
		StringBuilder bases = new StringBuilder();
		for (Range piece : pieces)
			bases.append(sequence.subString(piece.getBegin(), piece.getEnd(), r.getStrand()));
		return bases.toString().toUpperCase();
	}

	/**
	 * The index of the codon at i, or -1 when it holds a letter other than A, C, G, T (capitals).
	 */
	private static int codon(String bases, int i) {
		int k = 0;
		for (int j = i; j < i + 3; j++) {
			int b = BASES.indexOf(bases.charAt(j));
			if (b < 0)
				return -1;
			k = k * 4 + b;
		}
		return k;
	}

	/**
	 * Translates whole codons with the standard code, X for a codon with other letters, without
	 * the final stop.
	 */
	private static String translate(String bases) {
		StringBuilder protein = new StringBuilder();
		for (int i = 0; i + 3 <= bases.length(); i += 3) {
			int k = codon(bases, i);
			protein.append(k < 0 ? 'X' : CODE.charAt(k));
		}
		if (protein.length() > 0 && protein.charAt(protein.length() - 1) == '*')
			protein.setLength(protein.length() - 1);
		return protein.toString();
	}

	private static void setCount(Object counter, String field, int value) {
		try {
			counter.getClass().getField(field).setInt(counter, value);
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/**
	 * CDS and RNA overlapping the 0-based window [begin, end), i.e. positions begin + 1 to end,
	 * ordered by begin.
	 */
	private ArrayList<Region> overlapping(int begin, int end) {
		ArrayList<Region> genes = new ArrayList<Region>();
		for (Cds c : cds)
			if (c.getBegin() - 1 < end && c.getEnd() > begin)
				genes.add(c);
		for (Rna r : rna)
			if (r.getBegin() - 1 < end && r.getEnd() > begin)
				genes.add(r);
		Collections.sort(genes, new Comparator<Region>() {
			public int compare(Region a, Region b) {
				return a.getBegin() - b.getBegin();
			}
		});
		return genes;
	}

	/**
	 * Bases of the 0-based window [begin, end) that a CDS or an RNA covers.
	 */
	private int covered(int begin, int end) {
		boolean[] hit = new boolean[end - begin];
		int n = 0;
		for (Region r : overlapping(begin, end))
			for (int i = Math.max(r.getBegin() - 1, begin); i < Math.min(r.getEnd(), end); i++)
				if (!hit[i - begin]) {
					hit[i - begin] = true;
					n++;
				}
		return n;
	}

	/**
	 * The CDS and RNA overlapping the 0-based window [begin, end), ordered by begin, as plain
	 * regions named by locus tag.
	 */
	public ArrayList<Region> getGenesInRange(int begin, int end) {
		ArrayList<Region> genes = new ArrayList<Region>();
		for (Region r : overlapping(begin, end))
			genes.add(r instanceof Cds ? ((Cds) r).degenerate() : ((Rna) r).degenerate());
		return genes;
	}

	/**
	 * The fraction (0 to 1) of the bases of the 0-based window [begin, end) covered by CDS or RNA.
	 */
	public float getGeneCoverageInRange(int begin, int end) {
		return covered(begin, end) / (float) (end - begin);
	}

	/**
	 * Replaces the hotspots with those of the checked kinds (HOTSPOT_KINDS order): values outside
	 * mean ± z·sd, z being 2.576 for ci 1 (99%) and 1.96 for ci 2 (95%); low gene coverage counts
	 * only below. GC content is taken per whole 1 kb window, CDS and RNA counts (by begin) and gene
	 * coverage over 100 equal regions; such windows become pies in the kind's colour. A long CDS
	 * gets a long mark, a short one a mark.
	 */
	public ArrayList<Region> revealHotspots(boolean[] checks, byte ci, Color[] colors) {
		double z = ci == 1 ? 2.576 : 1.96;
		pies.removeAll(hotspots);
		for (Region r : hotspots)
			r.setMark(false);
		hotspots.clear();
		for (int kind = 0; kind < HOTSPOT_KINDS.length; kind++) {
			if (!checks[kind])
				continue;
			int n = kind == 1 ? cds.size() : kind == 0 ? size / 1000 : 100;
			int[] bounds = new int[n + 1];
			double[] values = new double[n];
			for (int i = 0; i <= n; i++)
				bounds[i] = kind == 0 ? i * 1000 : (int) ((long) size * i / 100);
			for (int i = 0; i < n; i++)
				values[i] = kind == 1 ? cds.get(i).getLength() : windowValue(kind, bounds[i], bounds[i + 1]);
			int[] sides = outliers(values, z);
			for (int i = 0; i < n; i++) {
				if (sides[i] == 0 || kind == 4 && sides[i] > 0)
					continue;
				if (kind == 1) {
					if (sides[i] > 0)
						cds.get(i).setLongMark(true);
					else
						cds.get(i).setMark(true);
					hotspots.add(cds.get(i));
					continue;
				}
				Region pie = new Region(bounds[i] + 1, bounds[i + 1], colors[kind]);
				pie.setName((sides[i] > 0 ? "High " : "Low ") + HOTSPOT_KINDS[kind] + " " + (bounds[i] + 1) + ".."
						+ bounds[i + 1]);
				pies.add(pie);
				hotspots.add(pie);
			}
		}
		return hotspots;
	}

	/**
	 * The GC content (kind 0), CDS count (2), RNA count (3) or gene coverage (4) of the 0-based
	 * window [begin, end); a gene counts in the window of its begin.
	 */
	private double windowValue(int kind, int begin, int end) {
		if (kind == 0)
			return sequence.subSequence(begin, end - begin).gcContent();
		if (kind == 4)
			return getGeneCoverageInRange(begin, end);
		int n = 0;
		for (Region r : kind == 2 ? cds : rna)
			if (r.getBegin() > begin && r.getBegin() <= end)
				n++;
		return n;
	}

	/**
	 * For each value -1 when it lies below mean - z·sd, 1 above mean + z·sd, else 0; sd is the
	 * population standard deviation.
	 */
	private static int[] outliers(double[] values, double z) {
		double mean = 0, variance = 0;
		for (double v : values)
			mean += v / values.length;
		for (double v : values)
			variance += (v - mean) * (v - mean) / values.length;
		double sd = Math.sqrt(variance);
		int[] sides = new int[values.length];
		for (int i = 0; i < values.length; i++)
			sides[i] = values[i] < mean - z * sd ? -1 : values[i] > mean + z * sd ? 1 : 0;
		return sides;
	}

	/**
	 * The CDS with the given locus tag (LOCUS_TAG_KEY) or ID (Cds.ID_KEY), or the region with the
	 * given ID (REGION_ID_KEY); null when absent.
	 */
	public Region find(String name, byte key) {
		if (key == LOCUS_TAG_KEY)
			for (Cds c : cds)
				if (c.getLocusTag().equals(name))
					return c;
		if (key == Cds.ID_KEY || key == REGION_ID_KEY)
			for (Region r : key == Cds.ID_KEY ? cds : regions)
				if (String.valueOf(r.getId()).equals(name))
					return r;
		return null;
	}

	/**
	 * Gives every CDS, and every CDS added later, n ortholog slots; n only grows.
	 */
	public void setOrthologSlots(int n) {
		for (Cds c : cds)
			for (int i = orthologSlots; i < n; i++)
				c.addOrthologs();
		orthologSlots = n;
	}

	public void addCds(Cds c) {
		for (int i = 0; i < orthologSlots; i++)
			c.addOrthologs();
		cds.add(c);
	}

	public void addRna(Rna r) {
		rna.add(r);
	}

	public void addPseudoGene(PseudoGene gene) {
		pseudoGenes.add(gene);
	}

	public void addRegion(Region region) {
		regions.add(region);
	}

	public ArrayList<Cds> getCds() {
		return cds;
	}

	public ArrayList<Rna> getRna() {
		return rna;
	}

	public ArrayList<PseudoGene> getPseudoGenes() {
		return pseudoGenes;
	}

	public ArrayList<Region> getRegion() {
		return regions;
	}

	public void setRegions(ArrayList<Region> regions) {
		this.regions = regions;
	}

	public ArrayList<Region> getPies() {
		return pies;
	}

	public ArrayList<Region> getHotspots() {
		return hotspots;
	}

	public int getNumOfCds() {
		return cds.size();
	}

	public int getNumOfRna() {
		return rna.size();
	}

	public Statistics getStatistics() {
		return statistics;
	}

	/**
	 * Plain text for the "General" statistic item.
	 */
	public String getSummary() {
		return statistics.getSummary();
	}

	public ArrayList<Dot> getGcContent() {
		return gcContent;
	}

	public ArrayList<Dot> getGcSkew() {
		return gcSkew;
	}

	public int getGcStep() {
		return gcStep;
	}

	public int getSkewStep() {
		return skewStep;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getSize() {
		return size;
	}

	public void setSize(int size) {
		this.size = size;
	}

	public Sequence getSequence() {
		return sequence;
	}

	public void setSequence(Sequence sequence) {
		this.sequence = sequence;
	}

	/**
	 * The start angle of the map in radians, within [0, 2π).
	 */
	public float getAngle() {
		float a = angle % PI2;
		return a < 0 ? a + PI2 : a;
	}

	/**
	 * The size of the rotation gained since the last setAngle, either way round.
	 */
	public float getAbsoluteAngle() {
		return Math.abs(angle);
	}

	public void setAngle(float angle) {
		this.angle = angle;
	}

	public void gainAngle(float delta) {
		angle += delta;
	}

	public float getYLevel() {
		return yLevel;
	}

	public void setYLevel(float yLevel) {
		this.yLevel = yLevel;
	}
}
