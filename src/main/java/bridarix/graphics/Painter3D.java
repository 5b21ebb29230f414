/*
 * Draws one genome as concentric rings in an OpenGL scene using immediate-mode calls: a coordinate
 * circle with ticks and labels, GC-skew bars, a GC-content line loop, regions, RNAs, CDSs, pies,
 * and lines linking CDSs to orthologs. Every ring maps a base position p to the angle p*2π/genome
 * size plus the genome's start angle, then to x = r·sin(a), z = r·cos(a) at the height yLevel.
 * Genome, parameter, palette and GLUT live in fields set through constructors and setters; glut
 * must be set before any label is drawn, and palette before any color lookup. drawRegion, drawRna
 * and drawCds store coordinates on each feature with setXYZ, and the CDS coordinates drawAlignment
 * reads are the ones drawCds stored.
 */
package bridarix.graphics;

import com.sun.opengl.util.GLUT;

import java.awt.Color;
import java.util.ArrayList;

import javax.media.opengl.GL;

import bridarix.genome.Cds;
import bridarix.genome.Dot;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.genome.Region;
import bridarix.genome.Rna;
import bridarix.ui.GenomeCanvas;
import bridarix.util.Misc;

/*
 * This class is for Genome to paint itself. It will paint genome by various
 * objects, such as gc and cds.
 */
public class Painter3D {
	/**
	 * Genome being drawn: the source of the size, start angle, feature lists and statistics that
	 * every draw method reads.
	 */
	private Genome genome;

	/**
	 * Supplies radii, widths, scales, alpha values and mode switches, read fresh on each draw
	 * call.
	 */
	private Parameter parameter;

	/**
	 * Stays null after the (Genome, Parameter) constructor until setPalette is called, and every
	 * draw method dereferences it.
	 */
	private Palette palette;

	/**
	 * Chooses 24-point over 10-point Times Roman for labels, except where a call passes its own
	 * flag.
	 */
	private boolean isBigChar = false;

	/**
	 * Assigned only by setGLUT; drawText dereferences it for every label.
	 */
	private GLUT glut;

	// vertical level of the drawing plane
	private float yLevel = 30;

	// 2*PI
	public static final double PI2 = 2 * Math.PI;

	/**
	 * Leaves genome null, so setGenome must be called before any draw method.
	 */
	public Painter3D(Parameter parameter, Palette palette) {
		this.parameter = parameter;
		this.palette = palette;
	}

	/**
	 * Scales AWT 0–255 channels to GL's 0–1 range, e.g. red 128 becomes 0.502. A null color
	 * returns early, so whatever GL color was set before stays in effect.
	 */
	public static void setGlColor(GL gl, Color color) {
		if (color == null)
			return;
		gl.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color
				.getBlue()
				/ 255f, color.getAlpha() / 255f);
	}

	/**
	 * Same conversion, but the color's own alpha is replaced by an alpha given on the 0–255 scale.
	 */
	public static void setGlColor(GL gl, Color color, int alpha) {
		if (color == null)
			return;
		gl.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color
				.getBlue() / 255f, alpha / 255f);
	}

	/**
	 * Same conversion, with alpha already on GL's 0–1 scale and passed through unchanged.
	 */
	public static void setGlColor(GL gl, Color color, float alpha) {
		if (color == null)
			return;
		gl.glColor4f(color.getRed() / 255f, color.getGreen() / 255f, color
				.getBlue() / 255f, alpha);
	}

	/**
	 * Leaves palette null; setPalette must follow before drawing.
	 */
	public Painter3D(Genome genome, Parameter parameter) {
		this.genome = genome;
		this.parameter = parameter;
	}

	public void setGenome(Genome genome) {
		this.genome = genome;
	}

	public void setParameter(Parameter parameter) {
		this.parameter = parameter;
	}

	// draw name genome align to middle
	public void drawLabel(GL gl) {
		setGlColor(gl, palette.coord_color);
		// The name is centered at the origin (x = 0, z = 0) and placed at the genome's own y level
		// rather than at yLevel.
		drawText(gl, genome.getName(), GenomeCanvas.CENTER_ALIGN, 0, genome.getYLevel(), 0,
				0, 0, 0);
	}

	// draw coordinate
	public void drawCoordinate(GL gl) {
		// The circle sits at yLevel, but the tick lines drawn by drawLine3D start at
		// genome.getYLevel(); the two meet only after setYLevel().
		double y = yLevel;
		double r = parameter.getCoordRadius();
		double a = genome.getAngle();

		setGlColor(gl, palette.coord_color);

		drawCircle(gl, r, y);

		// ticks are labelled in Mb for genomes over 1 Mb, otherwise in Kb
		boolean isMb = genome.getStatistics().getSizeMb() > 1;
		// Example: for a 4.6 Mb genome with a preferred step of 0.5, ticks fall at 0, 0.5 … 4.5.
		// That gives ten ticks, each 0.5/4.6·2π ≈ 0.683 rad apart.
		float size = isMb ? genome.getStatistics().getSizeMb() : genome
				.getStatistics().getSizeKb();
		float uStep = genome.getStatistics().getPreferredStep();

		float tick = 0;
		// Because the loop allows tick == size, a final tick equal to the size lands a full turn
		// later, on top of the 0 tick.
		while (tick <= size) {
			double x = r * Math.sin(a);
			double z = r * Math.cos(a);

			// Tick is a vertical stroke rising 5 units above the circle point (lower = 5, offset =
			// 0).
			drawLine3D(gl, r, a, 5, 0);

			// Label is pushed 5 units radially outward (offset = 5) at the circle's height.
			drawText(gl, Misc.toDecimal(tick), GenomeCanvas.LEFT_ALIGN, x, y, z, a, 5, 0);

			tick += uStep;
			a += (uStep / size) * PI2;
		}
	}

	// draw gc-skew histogram
	public void drawHistogram(GL gl) {
		// Draws one vertical bar per dot, from the base level up or down by value × skew scale.
		// Dots are taken as evenly spaced getSkewStep() bases apart, starting at the genome angle.
		double level = yLevel;
		double r = parameter.getSkewRadius();
		double a = genome.getAngle();

		ArrayList<Dot> dots = genome.getGcSkew();
		for (Dot dot : dots) {
			double y = dot.getVal() * parameter.getSkewScale() + level;

			// 2 types of skew
			if (dot.getVal() > 0) {
				setGlColor(gl, palette.skew_color1, parameter.getSkewAlpha());
			} else {
				setGlColor(gl, palette.skew_color2, parameter.getSkewAlpha());
			}

			gl.glBegin(GL.GL_LINE_STRIP);
			double x = r * Math.sin(a);
			double z = r * Math.cos(a);
			gl.glVertex3d(x, level, z);
			gl.glVertex3d(x, y, z);
			gl.glEnd();

			a += genome.getSkewStep() * PI2 / genome.getSize();
		}
	}

	// draw gc-content line chart
	public void drawLineChart(GL gl) {
		// y from genome.getYLevel() is only a placeholder; the loop overwrites it for every dot.
		double level = yLevel;
		double y = genome.getYLevel();
		double r = parameter.getGcRadius();
		double a = genome.getAngle();
		// Sets the color before the reference circle, so the circle and the chart share the GC
		// color and alpha.
		setGlColor(gl, palette.gc_color, parameter.getGcAlpha());

		drawCircle(gl, r, level);

		gl.glLineWidth(2);
		// LINE_LOOP joins the last dot back to the first, closing the curve around the genome.
		gl.glBegin(GL.GL_LINE_LOOP);
		double x, z;
		ArrayList<Dot> dots = genome.getGcContent();
		float gcContent = genome.getStatistics().getGcContent();
		for (Dot dot : dots) {
			x = r * Math.sin(a);
			z = r * Math.cos(a);

			// Plots the deviation from the genome-wide average, so average GC sits on the
			// reference circle. Example: value 0.55, average 0.50 and scale 100 give a point 5
			// units above the level.
			y = (dot.getVal() - gcContent) * parameter.getGcScale() + level;
			gl.glVertex3d(x, y, z);
			a += genome.getGcStep() * PI2 / genome.getSize();
		}
		gl.glEnd();
		// Restores the default width so later lines are not drawn 2 pixels wide.
		gl.glLineWidth(1);
	}

	// draw circle
	public void drawCircle(GL gl, double r, double level) {
		// Approximates the circle with about 63 vertices, 0.1 rad apart; LINE_LOOP closes the
		// remaining gap up to 2π.
		double x, z;
		gl.glBegin(GL.GL_LINE_LOOP);
		for (double angle = 0; angle < PI2; angle += 0.1) {
			x = r * Math.sin(angle);
			z = r * Math.cos(angle);

			gl.glVertex3d(x, level, z);
		}
		gl.glEnd();
	}

	// draw a line in 3d
	protected void drawLine3D(GL gl, double r, double angle, float lower,
			float offset) {
		// Draws from the circle point at radius r and the genome's y level to a point moved offset
		// outward along the radius and lower units upward. A negative lower therefore draws
		// downward.
		double y = genome.getYLevel();
		gl.glBegin(GL.GL_LINE_STRIP);
		double x = r * Math.sin(angle);
		double z = r * Math.cos(angle);
		gl.glVertex3d(x, y, z);
		gl.glVertex3d(x + offset * Math.sin(angle), y + lower, z + offset
				* Math.cos(angle));
		gl.glEnd();
	}

	// draw text right aligned when more than half, otherwise left aligned
	private void drawText(GL gl, String text, boolean moreThanHalf, double x,
			double y, double z, double angle, float offset, float lower) {
		// true selects right alignment and false selects left.
		if (moreThanHalf)
			drawText(gl, text, GenomeCanvas.RIGHT_ALIGN, x, y, z, angle, offset, lower);
		else
			drawText(gl, text, GenomeCanvas.LEFT_ALIGN, x, y, z, angle, offset, lower);
	}

	// draw text
	private void drawText(GL gl, String text, byte align, double x, double y,
			double z, double angle, float offset, float lower) {
		// Falls back to the field isBigChar for the font size.
		drawText(gl, text, align, x, y, z, angle, offset, lower, isBigChar);
	}

	// draw text
	private void drawText(GL gl, String text, byte align, double x, double y,
			double z, double angle, float offset, float lower, boolean isBigChar) {
		// add offset size
		x += offset * Math.sin(angle);
		// Shifts the anchor radially outward by offset along the same angle as the ring.
		z += offset * Math.cos(angle);

		// Alignment shifts only x, by one world unit per character rather than by glyph width.
		// Centering uses integer division, so a 7-character label moves 3 units. Any other align
		// value leaves the raster position where it was.
		switch (align) {
		case GenomeCanvas.LEFT_ALIGN:
			gl.glRasterPos3d(x, y - lower, z);
			break;
		case GenomeCanvas.RIGHT_ALIGN:
			gl.glRasterPos3d(x - text.length(), y - lower, z);
			break;
		case GenomeCanvas.CENTER_ALIGN:
			gl.glRasterPos3d(x - text.length() / 2, y - lower, z);
			break;
		}
		// glutBitmapString draws at the current raster position as a screen-aligned bitmap, so
		// labels do not scale with distance.
		if (isBigChar)
			glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_24, text);
		else
			glut.glutBitmapString(GLUT.BITMAP_TIMES_ROMAN_10, text);
	}

	// draw region
	public void drawRegion(GL gl) {
		// Each region becomes a band from radius r to r + region width, built from 0.02 rad quads;
		// its color is chosen per region by the region color mode.
		double y = yLevel;
		double r = parameter.getRegionRadius();
		double a = genome.getAngle();
		// The default colour, which region colour modes other than 1, 3 and 4 keep.
		setGlColor(gl, palette.region_color);

		// angle step of each drawn segment
		double angleStep = 0.02;

		for (Region region : genome.getRegion()) {
			// Overwrites a with this region's start angle, so the initial genome angle read above
			// is never used directly.
			a = region.getBegin() * PI2 / genome.getSize()
					+ genome.getAngle();

			// color region by order (3), by user color (1) or by its own color (4)
			if (parameter.getRegionColor() == 3)
				setGlColor(gl, Palette.getByOrder(region.getId()));
			else if (parameter.getRegionColor() == 1)
				setGlColor(gl, palette.region_color);
			else if (parameter.getRegionColor() == 4)
				setGlColor(gl, region.getColor());

			// draw a region
			double x, z;
			double segmentAngle = a;

			// Example: a region covering 1% of the genome spans 0.0628 rad. Quads start at a,
			// a+0.02, a+0.04 and a+0.06, so four quads reach a+0.08.
			double endAngle = a + region.getLength() * PI2 / genome.getSize();

			// The do-while draws at least one 0.02 rad segment even for a zero-length region, and
			// the last segment can run up to 0.02 rad past endAngle.
			do {
				gl.glBegin(GL.GL_QUADS);
				x = r * Math.sin(segmentAngle);
				z = r * Math.cos(segmentAngle);
				gl.glVertex3d(x, y, z);
				gl.glVertex3d((x + parameter.getRegionWidth() * Math.sin(segmentAngle)),
						y, (z + parameter.getRegionWidth() * Math.cos(segmentAngle)));

				x = r * Math.sin(segmentAngle + angleStep);
				z = r * Math.cos(segmentAngle + angleStep);
				gl.glVertex3d(
						(x + parameter.getRegionWidth()
								* Math.sin(segmentAngle + angleStep)), y, (z
								+ parameter.getRegionWidth()
								* Math.cos(segmentAngle + angleStep)));
				gl.glVertex3d(x, y, z);
				gl.glEnd();

				segmentAngle += angleStep;
			} while (segmentAngle <= endAngle);
			// Stores the inner-edge point at the far end of the last quad, from the second edge
			// computed in the loop.
			region.setXYZ(x, y, z);
		}
	}

	// draw gene rna, according to radius
	public void drawRna(GL gl, byte verticalAlign) {
		// With no RNAs the method returns before drawing even the reference circle.
		ArrayList<Rna> rnas = genome.getRna();
		if (rnas.isEmpty())
			return;

		double y = yLevel;
		double r = parameter.getRnaRadius();
		drawCircle(gl, r, y);
		double a;

		double angleStep = 0.02;

		for (Rna rna : rnas) {
			// Skips RNAs whose begin or end is 0, or whose length exceeds 100000 bases.
			if (rna.getBegin() == 0 || rna.getEnd() == 0
					|| rna.getLength() > 100000)
				continue;
			// The RNA sets its own color from the palette by type, and that color is applied here.
			rna.setTypeColor(palette);
			setGlColor(gl, rna.getColor());
			a = rna.getBegin() * PI2 / genome.getSize() + genome.getAngle();
			double x = r * Math.sin(a);
			double z = r * Math.cos(a);

			// Stores the inner-edge point at the RNA's start, whereas drawRegion stores the end.
			rna.setXYZ(x, y, z);

			// RNAs shorter than 1/25 of the genome (under about 0.25 rad) get one straight quad.
			// Since lengths above 100000 were already skipped, the segmented branch only runs for
			// genomes whose size/25 is at most 100000.
			if (rna.getLength() < genome.getSize() / 25) {
				gl.glBegin(GL.GL_QUADS);
				gl.glVertex3d(x, y, z);
				gl
						.glVertex3d(x + parameter.getRnaWidth() * Math.sin(a),
								y, z + parameter.getRnaWidth() * Math.cos(a));

				// Moves a, x and z to the RNA's end, so the marks below attach there.
				a += rna.getLength() * PI2 / genome.getSize();
				x = r * Math.sin(a);
				z = r * Math.cos(a);
				gl
						.glVertex3d(x + parameter.getRnaWidth() * Math.sin(a),
								y, z + parameter.getRnaWidth() * Math.cos(a));
				gl.glVertex3d(x, y, z);
				gl.glEnd();
			} else {
				double segmentAngle = a;

				double endAngle = a + rna.getLength() * PI2 / genome.getSize();

				do {
					gl.glBegin(GL.GL_QUADS);
					x = r * Math.sin(segmentAngle);
					z = r * Math.cos(segmentAngle);
					gl.glVertex3d(x, y, z);
					gl
							.glVertex3d(
									x + parameter.getRnaWidth()
											* Math.sin(segmentAngle), y, z
											+ parameter.getRnaWidth()
											* Math.cos(segmentAngle));
					// The angle is advanced before the second edge is computed, so after the loop
					// x and z hold the far end of the last segment.
					segmentAngle += angleStep;
					x = r * Math.sin(segmentAngle);
					z = r * Math.cos(segmentAngle);
					gl
							.glVertex3d(
									x + parameter.getRnaWidth()
											* Math.sin(segmentAngle), y, z
											+ parameter.getRnaWidth()
											* Math.cos(segmentAngle));
					gl.glVertex3d(x, y, z);
					gl.glEnd();
				} while (segmentAngle <= endAngle);
				// The marks below use the end, as for a short RNA.
				a = segmentAngle;
			}

			// mark
			setGlColor(gl, palette.coord_color);
			// FAR_ALIGN marks only flagged RNAs. A long mark drops 20 units with its label 25
			// below; a plain mark drops 10 with its label 15 below. Both sit 10 units beyond the
			// outer edge.
			if (verticalAlign == GenomeCanvas.FAR_ALIGN) {
				if (rna.isLongMarked()) {
					drawLine3D(gl, r + parameter.getRnaWidth(), a, -20, 10);
					drawText(gl, rna.getLocusTag(), rna.isMoreThanHalf(), x
							+ parameter.getRnaWidth() * Math.sin(a), y, z
							+ parameter.getRnaWidth() * Math.cos(a), a, 10, 25);
				} else if (rna.isMarked()) {
					drawLine3D(gl, r + parameter.getRnaWidth(), a, -10, 10);
					drawText(gl, rna.getLocusTag(), rna.isMoreThanHalf(), x
							+ parameter.getRnaWidth() * Math.sin(a), y, z
							+ parameter.getRnaWidth() * Math.cos(a), a, 10, 15);
				}
			} else if (verticalAlign == GenomeCanvas.ALTITUDE_ALIGN) {
				// ALTITUDE_ALIGN staggers every RNA by id % 5 from the inner radius. Example: id 7
				// gives 2, so the line rises 0.5 and the label sits 0.5 up at the line's end;
				// heights range from +2.5 to −1.5.
				drawLine3D(gl, r, a, 2.5f - rna.getId() % 5f, 0);
				drawText(gl, rna.getLocusTag(), GenomeCanvas.LEFT_ALIGN, x, y, z, a, 0,
						rna.getId() % 5f - 2.5f, false);
			}
		}
	}

	// draw gene cds, according to radius
	public void drawCds(GL gl, byte verticalAlign) {
		// As in drawRna, an empty list returns before the reference circle is drawn.
		ArrayList<Cds> cdss = genome.getCds();
		if (cdss.isEmpty())
			return;

		double y = yLevel;
		double r = parameter.getCdsRadius();
		// Line mode is forced when the genome has more CDSs than the line limit, regardless of the
		// user switch.
		boolean isCdsLine = parameter.isCdsLine()
				|| genome.getStatistics().getCdsNum() > parameter
						.getCdsLineLimit();

		setGlColor(gl, palette.cds_color);

		drawCircle(gl, r, y);
		double a;
		// Holds the per-CDS color chosen by the switch below.
		Color color = null;

		// The GO and gradient tables are built once per call, not once per cds.
		Color[] go_colors = { palette.default_cds_color, palette.biological_process,
				palette.cellular_component, palette.molecular_function };
		// Gradient tables have one color per division, indexed by the level
		// Palette.getGradientLevel returns.
		Color[] cds_length_gradient_colors = Palette.getGradientColors(
				parameter.getCdsLengthGradientDivision(),
				palette.cds_length_gradient_start_color,
				palette.cds_length_gradient_end_color);
		Color[] cds_gc_gradient_colors = Palette.getGradientColors(
				parameter.getCdsGcGradientDivision(),
				palette.cds_gc_gradient_start_color,
				palette.cds_gc_gradient_end_color);
		float max_length = genome.getStatistics().getMaxCdsLength();
		float min_length = genome.getStatistics().getMinCdsLength();
		// Width of one gradient band. Example: lengths 100–3100 over 10 divisions give bands 300
		// bases wide.
		float length_unit = (max_length - min_length)
				/ parameter.getCdsLengthGradientDivision();
		float max_gc_content = genome.getStatistics().getMaxCdsGcContent();
		float min_gc_content = genome.getStatistics().getMinCdsGcContent();
		float gc_content_unit = (max_gc_content - min_gc_content)
				/ parameter.getCdsGcGradientDivision();

		// angle step of each drawn segment
		double angleStep = 0.02;

		for (Cds cds : cdss) {
			// Same skip rule as RNAs: begin or end 0, or length over 100000.
			if (cds.getBegin() == 0 || cds.getEnd() == 0
					|| cds.getLength() > 100000)
				continue;

			// Reset for each CDS. A mode outside the listed cases leaves color null, so setGlColor
			// keeps the coordinate color set just before and the body is drawn in it.
			color = null;
			// color cds according color parameter:
			// 1 user, 2 cog, 3 order, 4 db, 63 go, 64 length gradient, 68 gc gradient
			switch (parameter.getCdsColor()) {
			case 1:
				color = palette.cds_color;
				break;
			case 2:
				color = palette.getByCog(cds.getCog());
				break;
			case 3:
				color = Palette.getByOrder(cds.getId());
				break;
			case 4:
				color = cds.getColor();
				break;
			case 63:
				// getGo() indexes the four-entry table: 0 is the default color, then biological
				// process, cellular component and molecular function.
				color = go_colors[cds.getGo()];
				break;
			case 64:
				int length_index = Palette.getGradientLevel(cds.getLength(),
						min_length, max_length, length_unit, parameter
								.getCdsLengthGradientDivision());

				color = cds_length_gradient_colors[length_index];
				break;
			case 68:
				int gc_index = Palette.getGradientLevel(cds.gcContent(),
						min_gc_content, max_gc_content, gc_content_unit,
						parameter.getCdsGcGradientDivision());

				color = cds_gc_gradient_colors[gc_index];
				break;
			}

			// Start angle of the CDS. The x and z computed here are the inner-edge start point
			// that drawAlignment later links from.
			a = cds.getBegin() * PI2 / genome.getSize() + genome.getAngle();
			double x = r * Math.sin(a);
			double z = r * Math.cos(a);

			// save cds xyz
			cds.setXYZ(x, y, z);

			// In strand mode, forward CDSs extend outward from radius r and reverse CDSs extend
			// inward, so the two strands lie on either side of the circle. Without strand mode
			// every CDS is drawn outward.
			if (parameter.isCdsStrand()) {
				if (cds.getStrand()) {
					setGlColor(gl, palette.coord_color);
					// Forward-strand marks start at the outer edge (r + width), using the same
					// drop and label rules as RNAs; the ALTITUDE stagger uses id % 20, from +10 to
					// −9.
					if (verticalAlign == GenomeCanvas.FAR_ALIGN) {
						if (cds.isLongMarked()) {
							drawLine3D(gl, r + parameter.getCdsWidth(), a, -20,
									10);
							drawText(gl, cds.getLocusTag(), cds
									.isMoreThanHalf(), x
									+ parameter.getCdsWidth() * Math.sin(a), y,
									z + parameter.getCdsWidth() * Math.cos(a),
									a, 10, 25);
						} else if (cds.isMarked()) {
							drawLine3D(gl, r + parameter.getCdsWidth(), a, -10,
									10);
							drawText(gl, cds.getLocusTag(), cds
									.isMoreThanHalf(), x
									+ parameter.getCdsWidth() * Math.sin(a), y,
									z + parameter.getCdsWidth() * Math.cos(a),
									a, 10, 15);
						}
					} else if (verticalAlign == GenomeCanvas.ALTITUDE_ALIGN) {
						drawLine3D(gl, r + parameter.getCdsWidth(), a,
								10f - cds.getId() % 20f, 0);
						drawText(gl, cds.getLocusTag(), GenomeCanvas.LEFT_ALIGN, x
								+ parameter.getCdsWidth() * Math.sin(a), y, z
								+ parameter.getCdsWidth() * Math.cos(a), a, 0,
								cds.getId() % 20f - 10f, false);
					}
					setGlColor(gl, color);
					// if there are too much cds, draw in line
					if (isCdsLine) {
						// In line mode only the two start-edge vertices below are emitted, so each
						// CDS becomes a short radial stroke at its start.
						gl.glBegin(GL.GL_LINE_STRIP);
					} else {
						// below the round limit draw round segments, otherwise a single quad
						if (genome.getNumOfCds() < parameter.getCdsRoundLimit()) {
							double segmentAngle = a;
							double segmentX, segmentZ;

							double endAngle = a
									+ cds.getLength() * PI2
									/ genome.getSize();

							do {
								gl.glBegin(GL.GL_QUADS);
								segmentX = r * Math.sin(segmentAngle);
								segmentZ = r * Math.cos(segmentAngle);
								gl.glVertex3d(segmentX, y, segmentZ);
								gl
										.glVertex3d(segmentX
												+ parameter.getCdsWidth()
												* Math.sin(segmentAngle), y, segmentZ
												+ parameter.getCdsWidth()
												* Math.cos(segmentAngle));
								segmentX = r * Math.sin(segmentAngle + angleStep);
								segmentZ = r * Math.cos(segmentAngle + angleStep);
								gl
										.glVertex3d(
												segmentX + parameter.getCdsWidth()
														* Math.sin(segmentAngle + angleStep),
												y,
												segmentZ + parameter.getCdsWidth()
														* Math
																.cos(segmentAngle + angleStep));
								gl.glVertex3d(segmentX, y, segmentZ);
								gl.glEnd();

								segmentAngle += angleStep;
							} while (segmentAngle <= endAngle);
							continue;
						}
						gl.glBegin(GL.GL_QUADS);
					}

					gl.glVertex3d(x, y, z);
					gl
							.glVertex3d(x + parameter.getCdsWidth()
									* Math.sin(a), y, z
									+ parameter.getCdsWidth() * Math.cos(a));
					// draw second side of cds's quads
					if (!isCdsLine) {
						// The single quad joins start and end with straight chords, so a long CDS
						// cuts across the arc instead of following it.
						a += cds.getLength() * PI2 / genome.getSize();
						x = r * Math.sin(a);
						z = r * Math.cos(a);
						gl.glVertex3d(x + parameter.getCdsWidth()
								* Math.sin(a), y, z
								+ parameter.getCdsWidth() * Math.cos(a));
						gl.glVertex3d(x, y, z);
					}
					gl.glEnd();
				} else {
					// Reverse-strand marks start from the inner radius r without the width, since
					// the body lies inward of the circle.
					setGlColor(gl, palette.coord_color);
					if (verticalAlign == GenomeCanvas.FAR_ALIGN) {
						if (cds.isLongMarked()) {
							drawLine3D(gl, r, a, -20, 10);
							drawText(gl, cds.getLocusTag(),
									cds.isMoreThanHalf(), x, y, z, a, 10, 25);
						} else if (cds.isMarked()) {
							drawLine3D(gl, r, a, -10, 10);
							drawText(gl, cds.getLocusTag(),
									cds.isMoreThanHalf(), x, y, z, a, 10, 15);
						}
					} else if (verticalAlign == GenomeCanvas.ALTITUDE_ALIGN) {
						drawLine3D(gl, r, a, 10f - cds.getId() % 20f, 0);
						drawText(gl, cds.getLocusTag(), GenomeCanvas.LEFT_ALIGN, x, y, z, a,
								0, cds.getId() % 20f - 10f, false);
					}
					setGlColor(gl, color);
					// if there are too much cds, draw in line
					if (isCdsLine) {
						gl.glBegin(GL.GL_LINE_STRIP);
					} else {
						// below the round limit draw round segments, otherwise a single quad
						if (genome.getNumOfCds() < parameter.getCdsRoundLimit()) {
							double segmentAngle = a;
							double segmentX, segmentZ;

							double endAngle = a
									+ cds.getLength() * PI2
									/ genome.getSize();

							do {
								gl.glBegin(GL.GL_QUADS);
								segmentX = r * Math.sin(segmentAngle);
								segmentZ = r * Math.cos(segmentAngle);
								gl.glVertex3d(segmentX, y, segmentZ);
								// Subtracting the width extends each segment inward, toward the
								// centre.
								gl
										.glVertex3d(segmentX
												- parameter.getCdsWidth()
												* Math.sin(segmentAngle), y, segmentZ
												- parameter.getCdsWidth()
												* Math.cos(segmentAngle));
								segmentX = r * Math.sin(segmentAngle + angleStep);
								segmentZ = r * Math.cos(segmentAngle + angleStep);
								gl
										.glVertex3d(
												segmentX - parameter.getCdsWidth()
														* Math.sin(segmentAngle + angleStep),
												y,
												segmentZ - parameter.getCdsWidth()
														* Math
																.cos(segmentAngle + angleStep));
								gl.glVertex3d(segmentX, y, segmentZ);
								gl.glEnd();

								segmentAngle += angleStep;
							} while (segmentAngle <= endAngle);
							continue;
						}
						gl.glBegin(GL.GL_QUADS);
					}
					gl.glVertex3d(x, y, z);
					// Inward start edge of the single reverse-strand quad or line.
					gl
							.glVertex3d(x - parameter.getCdsWidth()
									* Math.sin(a), y, z
									- parameter.getCdsWidth() * Math.cos(a));
					// draw second side of cds's quads
					if (!isCdsLine) {
						a += cds.getLength() * PI2 / genome.getSize();
						x = r * Math.sin(a);
						z = r * Math.cos(a);
						gl.glVertex3d(x - parameter.getCdsWidth()
								* Math.sin(a), y, z
								- parameter.getCdsWidth() * Math.cos(a));
						gl.glVertex3d(x, y, z);
					}
					gl.glEnd();
				}
			} else {
				// Without strand mode every CDS uses the forward layout: marks at the outer edge
				// and the body extending outward.
				setGlColor(gl, palette.coord_color);
				if (verticalAlign == GenomeCanvas.FAR_ALIGN) {
					if (cds.isLongMarked()) {
						drawLine3D(gl, r + parameter.getCdsWidth(), a, -20, 10);
						drawText(gl, cds.getLocusTag(), cds.isMoreThanHalf(), x
								+ parameter.getCdsWidth() * Math.sin(a), y, z
								+ parameter.getCdsWidth() * Math.cos(a), a, 10,
								25);
					} else if (cds.isMarked()) {
						drawLine3D(gl, r + parameter.getCdsWidth(), a, -10, 10);
						drawText(gl, cds.getLocusTag(), cds.isMoreThanHalf(), x
								+ parameter.getCdsWidth() * Math.sin(a), y, z
								+ parameter.getCdsWidth() * Math.cos(a), a, 10,
								15);
					}
				} else if (verticalAlign == GenomeCanvas.ALTITUDE_ALIGN) {
					drawLine3D(gl, r + parameter.getCdsWidth(), a, 10f - cds
							.getId()
							% 20f, 0);
					drawText(gl, cds.getLocusTag(), GenomeCanvas.LEFT_ALIGN, x
							+ parameter.getCdsWidth() * Math.sin(a), y, z
							+ parameter.getCdsWidth() * Math.cos(a), a, 0, cds
							.getId()
							% 20f - 10f, false);
				}
				setGlColor(gl, color);
				// if there are too much cds, draw in line
				if (isCdsLine) {
					gl.glBegin(GL.GL_LINE_STRIP);
				} else {
					// below the round limit draw round segments, otherwise a single quad
					if (genome.getNumOfCds() < parameter.getCdsRoundLimit()) {
						double segmentAngle = a;
						double segmentX, segmentZ;

						double endAngle = a + cds.getLength() * PI2
								/ genome.getSize();

						do {
							gl.glBegin(GL.GL_QUADS);
							segmentX = r * Math.sin(segmentAngle);
							segmentZ = r * Math.cos(segmentAngle);
							gl.glVertex3d(segmentX, y, segmentZ);
							gl.glVertex3d(segmentX + parameter.getCdsWidth()
									* Math.sin(segmentAngle), y, segmentZ
									+ parameter.getCdsWidth() * Math.cos(segmentAngle));
							segmentX = r * Math.sin(segmentAngle + angleStep);
							segmentZ = r * Math.cos(segmentAngle + angleStep);
							gl
									.glVertex3d(segmentX + parameter.getCdsWidth()
											* Math.sin(segmentAngle + angleStep), y, segmentZ
											+ parameter.getCdsWidth()
											* Math.cos(segmentAngle + angleStep));
							gl.glVertex3d(segmentX, y, segmentZ);
							gl.glEnd();

							segmentAngle += angleStep;
						} while (segmentAngle <= endAngle);
						continue;
					}
					gl.glBegin(GL.GL_QUADS);
				}
				gl.glVertex3d(x, y, z);
				gl.glVertex3d(
						x + parameter.getCdsWidth() * Math.sin(a),
						y,
						z + parameter.getCdsWidth()
								* Math.cos(a));
				// draw second side of cds's quads
				if (!isCdsLine) {
					a += cds.getLength() * PI2 / genome.getSize();
					x = r * Math.sin(a);
					z = r * Math.cos(a);
					gl.glVertex3d(x + parameter.getCdsWidth()
							* Math.sin(a), y, z
							+ parameter.getCdsWidth() * Math.cos(a));
					gl.glVertex3d(x, y, z);
				}
				gl.glEnd();
			}

		}
	}

	// draw pie
	public void drawPies(GL gl) {
		// Each pie is a triangle fan from the centre (0, y, 0) through arc points 0.02 rad apart,
		// filled with the pie's own color.
		double y = yLevel;
		double r = parameter.getPieRadius();
		double a = genome.getAngle();

		double angleStep = 0.02;

		double x, z;
		double endAngle;
		for (Region pie : genome.getPies()) {
			a = pie.getBegin() * PI2 / genome.getSize() + genome.getAngle();
			setGlColor(gl, pie.getColor());
			double segmentAngle = a;
			endAngle = a + pie.getLength() * PI2 / genome.getSize();

			gl.glBegin(GL.GL_TRIANGLE_FAN);
			gl.glVertex3d(0, y, 0);
			// The do-while always emits the start point. Example: a 0.05 rad pie gets arc vertices
			// at a, a+0.02 and a+0.04, then a closing one at a+0.06.
			do {
				x = r * Math.sin(segmentAngle);
				z = r * Math.cos(segmentAngle);
				gl.glVertex3d(x, y, z);
				segmentAngle += angleStep;
			} while (segmentAngle <= endAngle);

			// close the pie with a last vertex
			x = r * Math.sin(segmentAngle);
			z = r * Math.cos(segmentAngle);
			gl.glVertex3d(x, y, z);
			gl.glEnd();
		}
	}

	// draw blast alignment result
	public void drawAlignment(GL gl, int id) {
		// Colors each link by the first CDS's identity to genome id, passed through
		// palette.getByPercent. The line joins the positions stored on the two CDSs.
		for (Cds[] link : getLinks(id)) {
			drawLinkedLine(gl, link[0].getXYZ(), link[1].getXYZ(), palette
					.getByPercent(link[0].getIdentity(id)));
		}
	}

	/**
	 * The links from this genome's CDS to their orthologs in genome id that drawAlignment draws,
	 * in CDS order, each as {CDS, ortholog}: all of them, only those between different locus tags,
	 * or one in every interval, as the parameter chooses.
	 */
	public ArrayList<Cds[]> getLinks(int id) {
		ArrayList<Cds[]> links = new ArrayList<Cds[]>();
		int n = 0;
		for (Cds cds1 : genome.getCds()) {
			if (cds1.hasOrtholog(id)) {
				for (Cds cds2 : cds1.getOrthologs(id)) {
					// Mode 2 drops pairs whose locus tags are equal. Mode 3 keeps every
					// interval-th candidate pair, counted across all CDSs: interval 3 keeps the
					// 0th, 3rd, 6th and so on. Any other mode keeps all pairs, and n only advances
					// in mode 3.
					if (parameter.getBlastLinks() == 2 ? !cds1.getLocusTag().equals(cds2.getLocusTag())
							: parameter.getBlastLinks() != 3 || n++ % parameter.getBlastLinkInterval() == 0)
						links.add(new Cds[] { cds1, cds2 });
				}
			}
		}
		return links;
	}

	// draw a line between two points
	private void drawLinkedLine(GL gl, double[] xyz1, double[] xyz2, Color color) {
		// One straight segment between two stored points, each read as {x, y, z}.
		setGlColor(gl, color);
		gl.glBegin(GL.GL_LINE_STRIP);
		gl.glVertex3d(xyz1[0], xyz1[1], xyz1[2]);
		gl.glVertex3d(xyz2[0], xyz2[1], xyz2[2]);
		gl.glEnd();
	}

	// draw linkedlines
	public void drawLinkedLines(GL gl, ArrayList<LinkedLine> links) {
		// Each line carries its own color, and its endpoints come from the objects' stored
		// coordinates.
		for (LinkedLine line : links) {
			drawLinkedLine(gl, line.xyz1.getXYZ(), line.xyz2.getXYZ(),
					line.color);
		}
	}

	// color map
	public void setPalette(Palette palette) {
		this.palette = palette;
	}

	/**
	 * Must be called before any method that draws text, because drawText uses glut without a
	 * check.
	 */
	public void setGLUT(GLUT glut) {
		this.glut = glut;
	}

	/**
	 * Sets the default font size for labels that do not pass their own flag.
	 */
	public void setBigChar(boolean isBigChar) {
		this.isBigChar = isBigChar;
	}

	public void setYLevel(float level) {
		this.yLevel = level;
	}

	public void setYLevel() {
		// Copies the genome's height so the rings at yLevel line up with tick strokes and labels
		// placed at genome.getYLevel(). genome must already be set.
		this.yLevel = genome.getYLevel();
	}

}
