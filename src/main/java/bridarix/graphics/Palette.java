package bridarix.graphics;

import java.awt.Color;
import java.io.Serializable;

import bridarix.util.Misc;

/**
 * The colours of every drawn thing. The fields are written directly by the option panes; each
 * default is one of getColors(), so the colour combo boxes show it selected.
 */
public class Palette implements Serializable {

	private static final long serialVersionUID = 1L;

	public static final Color WHITE = Color.WHITE;

	private static final Color BLACK = Color.BLACK;
	private static final Color GRAY = Color.GRAY;
	private static final Color LIGHT_GRAY = Color.LIGHT_GRAY;
	private static final Color RED = Color.RED;
	private static final Color DARK_RED = new Color(128, 0, 0);
	private static final Color ORANGE = new Color(255, 128, 0);
	private static final Color BROWN = new Color(153, 102, 51);
	private static final Color YELLOW = Color.YELLOW;
	private static final Color OLIVE = new Color(128, 128, 0);
	private static final Color LIME = new Color(128, 255, 0);
	private static final Color GREEN = Color.GREEN;
	private static final Color DARK_GREEN = new Color(0, 128, 0);
	private static final Color SPRING = new Color(0, 255, 128);
	private static final Color CYAN = Color.CYAN;
	private static final Color TEAL = new Color(0, 128, 128);
	private static final Color SKY = new Color(0, 128, 255);
	private static final Color BLUE = Color.BLUE;
	private static final Color NAVY = new Color(0, 0, 128);
	private static final Color VIOLET = new Color(128, 0, 255);
	private static final Color PURPLE = new Color(128, 0, 128);
	private static final Color MAGENTA = Color.MAGENTA;
	private static final Color ROSE = new Color(255, 0, 128);
	private static final Color PINK = Color.PINK;
	private static final Color SALMON = new Color(250, 128, 114);
	private static final Color GOLD = new Color(255, 215, 0);
	private static final Color KHAKI = new Color(240, 230, 140);
	private static final Color LIGHT_GREEN = new Color(144, 238, 144);
	private static final Color AQUA = new Color(127, 255, 212);
	private static final Color LIGHT_BLUE = new Color(173, 216, 230);
	private static final Color LAVENDER = new Color(204, 153, 255);
	private static final Color ORCHID = new Color(218, 112, 214);

	/**
	 * Black comes first; getByOrder skips it because it is the background.
	 */
	private static final Color[] COLORS = { BLACK, WHITE, GRAY, LIGHT_GRAY,
			RED, DARK_RED, ORANGE, BROWN, YELLOW, OLIVE, LIME, GREEN,
			DARK_GREEN, SPRING, CYAN, TEAL, SKY, BLUE, NAVY, VIOLET, PURPLE,
			MAGENTA, ROSE, PINK, SALMON, GOLD, KHAKI, LIGHT_GREEN, AQUA,
			LIGHT_BLUE, LAVENDER, ORCHID };

	// COG functional categories, named by their letter.
	public Color j = RED, k = ORANGE, l = YELLOW, d = GREEN, o = CYAN,
			m = BLUE, n = MAGENTA, p = PINK, t = SKY, c = GOLD, g = LIME,
			e = SPRING, f = VIOLET, h = SALMON, i = TEAL, q = LAVENDER,
			r = GRAY, s = LIGHT_GRAY;

	// tRNA by amino acid, then rRNA by size.
	public Color arg = RED, lys = ORANGE, asn = YELLOW, asp = LIME,
			gln = GREEN, glu = SPRING, his = CYAN, pro = SKY, tyr = BLUE,
			trp = VIOLET, ser = MAGENTA, thr = ROSE, gly = PINK, ala = SALMON,
			met = GOLD, cys = KHAKI, phe = LIGHT_GREEN, leu = AQUA,
			val = LIGHT_BLUE, ile = LAVENDER;
	public Color s5 = ORCHID, s16 = WHITE, s23 = LIGHT_GRAY, s12 = TEAL,
			s18 = PURPLE, s28 = OLIVE, s58 = BROWN;

	// BLAST identity bands, from above 90% down to below 10%.
	public Color p100_90 = RED, p90_80 = ORANGE, p80_70 = GOLD,
			p70_60 = YELLOW, p60_50 = LIME, p50_40 = GREEN, p40_30 = SPRING,
			p30_20 = CYAN, p20_10 = SKY, p10_0 = BLUE;

	// hotspots
	public Color abnormal_gc = YELLOW, abnormal_cds = ORANGE,
			cluster_cds = RED, cluster_rna = MAGENTA, low_gene = SKY;

	public Color gc_color = YELLOW, font_color = WHITE, skew_color1 = LIME,
			skew_color2 = MAGENTA, coord_color = WHITE,
			cds_color = LIGHT_BLUE, region_color = ORANGE,
			background_color = BLACK;

	public Color default_pie_color = CYAN, default_cog_color = GRAY,
			default_rna_color = GREEN, default_cds_color = LIGHT_BLUE,
			default_link_color = GRAY, default_region_color = ORANGE;

	// GO categories
	public Color biological_process = LIME, cellular_component = SKY,
			molecular_function = ORANGE;

	public Color cds_length_gradient_start_color = BLUE,
			cds_length_gradient_end_color = RED,
			cds_gc_gradient_start_color = YELLOW,
			cds_gc_gradient_end_color = PURPLE;

	public Palette() {
	}

	public Palette(Palette other) {
		setPalette(other);
	}

	/**
	 * Copies every colour of other into this palette.
	 */
	public void setPalette(Palette other) {
		Misc.copyFields(other, this);
	}

	/**
	 * The colours offered by every colour combo box.
	 */
	public static Color[] getColors() {
		return COLORS.clone();
	}

	/**
	 * Colour of the feature with the given id. Stepping 7 through the 31 colours after black
	 * gives neighbouring ids far apart colours and repeats only every 31 ids.
	 */
	public static Color getByOrder(int id) {
		return COLORS[1 + Math.floorMod(id * 7, COLORS.length - 1)];
	}

	/**
	 * Colour of a COG category code 1..18 as CdsAnnotation numbers them (J, K, L, D, O, M, N, P,
	 * T, C, G, E, F, H, I, Q, R, S); any other code gets default_cog_color.
	 */
	public Color getByCog(byte cog) {
		Color[] cogs = { j, k, l, d, o, m, n, p, t, c, g, e, f, h, i, q, r, s };
		return cog >= 1 && cog <= cogs.length ? cogs[cog - 1] : default_cog_color;
	}

	/**
	 * Colour of the identity band holding a fraction 0..1: 0.9 and above p100_90, below 0.1
	 * p10_0.
	 */
	public Color getByPercent(double identity) {
		Color[] bands = { p10_0, p20_10, p30_20, p40_30, p50_40, p60_50,
				p70_60, p80_70, p90_80, p100_90 };
		return bands[Math.max(0, Math.min(bands.length - 1, (int) Math.floor(identity * 10)))];
	}

	/**
	 * n colours evenly from start to end, both included.
	 */
	public static Color[] getGradientColors(int n, Color start, Color end) {
		Color[] colors = new Color[n];
		for (int x = 0; x < n; ++x) {
			float w = n == 1 ? 0 : (float) x / (n - 1);
			colors[x] = new Color(
					Math.round(start.getRed() + w * (end.getRed() - start.getRed())),
					Math.round(start.getGreen() + w * (end.getGreen() - start.getGreen())),
					Math.round(start.getBlue() + w * (end.getBlue() - start.getBlue())));
		}
		return colors;
	}

	/**
	 * Index into a gradient of the given number of colours for a value between min and max, where
	 * each colour covers unit = (max - min) / divisions. The maximum falls into the last colour;
	 * values outside the range go to the nearest end, and an empty range (unit 0) to the first.
	 */
	public static int getGradientLevel(float value, float min, float max,
			float unit, int divisions) {
		if (!(unit > 0))
			return 0;
		return Math.max(0, Math.min(divisions - 1, (int) ((value - min) / unit)));
	}

	/**
	 * Luminance 0..255 of a colour.
	 */
	public static int toGrayscale(Color color) {
		return Math.round(0.299f * color.getRed() + 0.587f * color.getGreen()
				+ 0.114f * color.getBlue());
	}
}
