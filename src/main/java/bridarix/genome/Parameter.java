package bridarix.genome;

import java.io.Serializable;

import bridarix.util.Misc;

/**
 * The settings of the drawing, the alignment, the external programs and the network. Option
 * sheets edit a copy and write it back with setParameter; the document saves it to the settings
 * file.
 * <p>
 * Radii grow from the inside out in the order of the layout list: GC-skew, GC-content, RNA,
 * region, CDS, coordinates, all inside the canvas's view of -100..100.
 */
public class Parameter implements Serializable {

	private static final long serialVersionUID = 1L;

	/**
	 * Scoring matrices offered for alignments; each is a name jaligner's MatrixLoader loads.
	 */
	public static String[] MATRICES = { "BLOSUM30", "BLOSUM35", "BLOSUM45",
			"BLOSUM50", "BLOSUM55", "BLOSUM60", "BLOSUM62", "BLOSUM65",
			"BLOSUM70", "BLOSUM75", "BLOSUM80", "BLOSUM85", "BLOSUM90", "PAM40",
			"PAM80", "PAM120", "PAM160", "PAM250" };

	/**
	 * The chart sliders run from 0 to 100 and ParameterAction maps a position p onto p/100 of
	 * these maxima.
	 */
	private static final float MAX_SCALE = 1000;
	private static final float MAX_GC_DIVISION = 0.1f;
	private static final float MAX_SKEW_DIVISION = 0.01f;

	private float skewRadius = 25;
	private float gcRadius = 35;
	private float rnaRadius = 45;
	private float rnaWidth = 3;
	private float regionRadius = 52;
	private float regionWidth = 3;
	// In strand mode CDS reach cdsWidth to both sides of the circle.
	private float cdsRadius = 62;
	private float cdsWidth = 4;
	private float coordRadius = 72;
	private float coordUnit = 2;
	private float pieRadius = 70;
	private float pieAlpha = 0.3f;

	private boolean skewVisible = true;
	private boolean gcVisible = true;
	private boolean rnaVisible = true;
	private boolean regionVisible = true;
	private boolean cdsVisible = true;
	private boolean coordVisible = true;

	/**
	 * A division is the window length as a fraction of the genome size; 0.004 gives 250 windows.
	 */
	private float gcDivision = 0.004f;
	private float gcScale = 100;
	private float gcAlpha = 0.8f;
	private float skewDivision = 0.004f;
	private float skewScale = 100;
	private float skewAlpha = 0.6f;

	/**
	 * Colour modes as Painter3D reads them: 1 user colour, 2 COG, 3 by order, 4 colour file, 63 GO,
	 * 64 length gradient, 68 GC-content gradient (regions: 1, 3 and 4).
	 */
	private byte cdsColor = 1;
	private byte regionColor = 1;
	private boolean cdsLine = false;
	private boolean cdsStrand = true;
	private int cdsLineLimit = 5000;
	private int cdsRoundLimit = 1000;
	private int cdsLengthGradientDivision = 10;
	private int cdsGcGradientDivision = 10;
	/**
	 * Which BLAST links the map draws at once, as the BLAST wizard's second page chooses: 0 none,
	 * 1 all, 2 those between genes of different locus tags, 3 one in every blastLinkInterval of a
	 * query genome's links, in CDS order.
	 */
	private byte blastLinks = 0;
	private int blastLinkInterval = 1;

	private String matrix = "BLOSUM62";
	private float openGapPenalty = 10;
	private float extendGapPenalty = 0.5f;

	private String blastallPath = "/usr/bin/blastall";
	private String formatdbPath = "/usr/bin/formatdb";
	/**
	 * The folder holding nucmer and show-coords.
	 */
	private String mummerProgramPath = "/usr/bin";
	private String temporaryFilesPath = System.getProperty("java.io.tmpdir");
	private String genomeSiteAddress = "ftp://ftp.ncbi.nlm.nih.gov/genomes/Bacteria/";

	private boolean autoLoadSettings = false;
	private boolean autoSaveSettings = false;
	private boolean antiAlias = true;

	private boolean useProxy = false;
	private String proxyHostAddress = "127.0.0.1";
	private String proxyHostPort = "1080";

	public Parameter() {
	}

	public Parameter(Parameter other) {
		setParameter(other);
	}

	/**
	 * Copies every setting of other into this one.
	 */
	public void setParameter(Parameter other) {
		Misc.copyFields(other, this);
	}

	/**
	 * Gives the slider position (0..100) that ParameterAction maps onto value.
	 */
	private static int toSlider(float value, float max) {
		return Math.max(0, Math.min(100, Math.round(value * 100 / max)));
	}

	public float getSkewRadius() { return skewRadius; }
	public void setSkewRadius(float r) { skewRadius = r; }
	public float getGcRadius() { return gcRadius; }
	public void setGcRadius(float r) { gcRadius = r; }
	public float getRnaRadius() { return rnaRadius; }
	public void setRnaRadius(float r) { rnaRadius = r; }
	public float getRnaWidth() { return rnaWidth; }
	public void setRnaWidth(float w) { rnaWidth = w; }
	public float getRegionRadius() { return regionRadius; }
	public void setRegionRadius(float r) { regionRadius = r; }
	public float getRegionWidth() { return regionWidth; }
	public void setRegionWidth(float w) { regionWidth = w; }
	public float getCdsRadius() { return cdsRadius; }
	public void setCdsRadius(float r) { cdsRadius = r; }
	public float getCdsWidth() { return cdsWidth; }
	public void setCdsWidth(float w) { cdsWidth = w; }
	public float getCoordRadius() { return coordRadius; }
	public void setCoordRadius(float r) { coordRadius = r; }
	public float getCoordUnit() { return coordUnit; }
	public void setCoordUnit(float u) { coordUnit = u; }
	public float getPieRadius() { return pieRadius; }
	public float getPieAlpha() { return pieAlpha; }

	public boolean isSkewVisible() { return skewVisible; }
	public void toggleSkewVisible() { skewVisible = !skewVisible; }
	public boolean isGcVisible() { return gcVisible; }
	public void toggleGcVisible() { gcVisible = !gcVisible; }
	public boolean isRnaVisible() { return rnaVisible; }
	public void toggleRnaVisible() { rnaVisible = !rnaVisible; }
	public boolean isRegionVisible() { return regionVisible; }
	public void toggleRegionVisible() { regionVisible = !regionVisible; }
	public boolean isCdsVisible() { return cdsVisible; }
	public void toggleCdsVisible() { cdsVisible = !cdsVisible; }
	public boolean isCoordVisible() { return coordVisible; }
	public void toggleCoordVisible() { coordVisible = !coordVisible; }

	public float getGcDivision() { return gcDivision; }
	public void setGcDivision(float d) { gcDivision = d; }
	public int getGcDivision100() { return toSlider(gcDivision, MAX_GC_DIVISION); }
	public float getGcScale() { return gcScale; }
	public void setGcScale(float s) { gcScale = s; }
	public int getGcScale100() { return toSlider(gcScale, MAX_SCALE); }
	public float getGcAlpha() { return gcAlpha; }
	public void setGcAlpha(float a) { gcAlpha = a; }
	public int getGcAlpha100() { return toSlider(gcAlpha, 1); }
	public float getSkewDivision() { return skewDivision; }
	public void setSkewDivision(float d) { skewDivision = d; }
	public int getSkewDivision100() { return toSlider(skewDivision, MAX_SKEW_DIVISION); }
	public float getSkewScale() { return skewScale; }
	public void setSkewScale(float s) { skewScale = s; }
	public int getSkewScale100() { return toSlider(skewScale, MAX_SCALE); }
	public float getSkewAlpha() { return skewAlpha; }
	public void setSkewAlpha(float a) { skewAlpha = a; }
	public int getSkewAlpha100() { return toSlider(skewAlpha, 1); }

	public byte getCdsColor() { return cdsColor; }
	public void setCdsColor(byte mode) { cdsColor = mode; }
	public byte getRegionColor() { return regionColor; }
	public void setRegionColor(byte mode) { regionColor = mode; }
	public boolean isCdsLine() { return cdsLine; }
	public boolean isCdsPolygon() { return !cdsLine; }
	public void setCdsLine(boolean b) { cdsLine = b; }
	public boolean isCdsStrand() { return cdsStrand; }
	public void toggleCdsStrand() { cdsStrand = !cdsStrand; }
	public int getCdsLineLimit() { return cdsLineLimit; }
	public void setCdsLineLimit(int n) { cdsLineLimit = n; }
	public int getCdsRoundLimit() { return cdsRoundLimit; }
	public int getCdsLengthGradientDivision() { return cdsLengthGradientDivision; }
	public int getCdsGcGradientDivision() { return cdsGcGradientDivision; }
	public boolean isBlastLinksVisible() { return blastLinks != 0; }
	public byte getBlastLinks() { return blastLinks; }
	public void setBlastLinks(byte mode) { blastLinks = mode; }
	public int getBlastLinkInterval() { return blastLinkInterval; }

	/**
	 * Painter3D indexes a gradient of n colours, so a count below 1 is ignored.
	 */
	public void setCdsLengthGradientDivision(int n) {
		if (n > 0)
			cdsLengthGradientDivision = n;
	}

	/**
	 * As setCdsLengthGradientDivision.
	 */
	public void setCdsGcGradientDivision(int n) {
		if (n > 0)
			cdsGcGradientDivision = n;
	}

	/**
	 * Painter3D draws one link in every n, so an interval below 1 is ignored.
	 */
	public void setBlastLinkInterval(int n) {
		if (n > 0)
			blastLinkInterval = n;
	}

	public String getMatrix() { return matrix; }
	public void setMatrix(String name) { matrix = name; }
	public float getOpenGapPenalty() { return openGapPenalty; }
	public void setOpenGapPenalty(float v) { openGapPenalty = v; }
	public float getExtendGapPenalty() { return extendGapPenalty; }
	public void setExtendGapPenalty(float v) { extendGapPenalty = v; }

	public String getBlastallPath() { return blastallPath; }
	public void setBlastallPath(String path) { blastallPath = path; }
	public String getFormatdbPath() { return formatdbPath; }
	public void setFormatdbPath(String path) { formatdbPath = path; }
	public String getMummerProgramPath() { return mummerProgramPath; }
	public void setMummerProgramPath(String path) { mummerProgramPath = path; }
	public String getTemporaryFilesPath() { return temporaryFilesPath; }
	public void setTemporaryFilesPath(String path) { temporaryFilesPath = path; }
	public String getGenomeSiteAddress() { return genomeSiteAddress; }
	public void setGenomeSiteAddress(String address) { genomeSiteAddress = address; }

	public boolean isAutoLoadSettings() { return autoLoadSettings; }
	public void toggleAutoLoadSettings() { autoLoadSettings = !autoLoadSettings; }
	public boolean isAutoSaveSettings() { return autoSaveSettings; }
	public void toggleAutoSaveSettings() { autoSaveSettings = !autoSaveSettings; }
	public boolean isAntiAlias() { return antiAlias; }
	public void toggleAntiAlias() { antiAlias = !antiAlias; }

	public boolean isUseProxy() { return useProxy; }
	public void setUseProxy(boolean b) { useProxy = b; }
	public String getProxyHostAddress() { return proxyHostAddress; }
	public void setProxyHostAddress(String ip) { proxyHostAddress = ip; }
	/**
	 * The port is kept as digits; PreferenceOptionPane parses it.
	 */
	public String getProxyHostPort() { return proxyHostPort; }
	public void setProxyHostPort(String port) { proxyHostPort = port; }
}
