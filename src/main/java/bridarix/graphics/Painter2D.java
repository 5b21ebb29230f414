package bridarix.graphics;

import javax.media.opengl.GL;

import bridarix.genome.Dot;
import bridarix.genome.Genome;
import bridarix.genome.Parameter;
import bridarix.genome.Statistics;
import bridarix.ui.GenomeCanvas;

/**
 * <b>Painter2D</b> paints one genome flat: Painter3D's map seen from straight above. Painter3D
 * draws each track in its plane, which is turned here to face the viewer; the tracks it raises out
 * of the plane (GC skew, GC content, coordinate ticks) are drawn along the radius instead.
 */
public class Painter2D extends Painter3D {
	private Genome genome;

	private Parameter parameter;

	private Palette palette;

	public Painter2D(Parameter parameter, Palette palette) {
		super(parameter, palette);
		this.parameter = parameter;
		this.palette = palette;
	}

	public void setGenome(Genome genome) {
		super.setGenome(genome);
		this.genome = genome;
		setYLevel();
	}

	public void setParameter(Parameter parameter) {
		super.setParameter(parameter);
		this.parameter = parameter;
	}

	public void setPalette(Palette palette) {
		super.setPalette(palette);
		this.palette = palette;
	}

	/**
	 * Turns the genome's plane to face the viewer, its start angle at the bottom as in the tilted
	 * 3D view; the caller pops the matrix.
	 */
	private void face(GL gl) {
		gl.glPushMatrix();
		gl.glRotatef(90, 1, 0, 0);
		gl.glTranslatef(0, -genome.getYLevel(), 0);
	}

	// draw gc-skew bars, outward for positive skew and inward for negative, down to the centre
	public void drawHistogram(GL gl) {
		face(gl);
		double r = parameter.getSkewRadius();
		double a = genome.getAngle();
		for (Dot dot : genome.getGcSkew()) {
			setGlColor(gl, dot.getVal() > 0 ? palette.skew_color1 : palette.skew_color2,
					parameter.getSkewAlpha());
			drawLine3D(gl, r, a, 0, (float) Math.max(-r, dot.getVal() * parameter.getSkewScale()));
			a += genome.getSkewStep() * PI2 / genome.getSize();
		}
		gl.glPopMatrix();
	}

	// draw gc-content ring, off its circle by the deviation from the genome's gc content
	public void drawLineChart(GL gl) {
		face(gl);
		double y = genome.getYLevel();
		double r = parameter.getGcRadius();
		double a = genome.getAngle();
		float gcContent = genome.getStatistics().getGcContent();
		setGlColor(gl, palette.gc_color, parameter.getGcAlpha());
		drawCircle(gl, r, y);
		gl.glLineWidth(2);
		gl.glBegin(GL.GL_LINE_LOOP);
		for (Dot dot : genome.getGcContent()) {
			double r2 = r + (dot.getVal() - gcContent) * parameter.getGcScale();
			gl.glVertex3d(r2 * Math.sin(a), y, r2 * Math.cos(a));
			a += genome.getGcStep() * PI2 / genome.getSize();
		}
		gl.glEnd();
		gl.glLineWidth(1);
		gl.glPopMatrix();
	}

	/**
	 * Draws the CDS with the labels of marked ones beside them (the far alignment).
	 */
	public void drawCds(GL gl) {
		face(gl);
		drawCds(gl, GenomeCanvas.FAR_ALIGN);
		gl.glPopMatrix();
	}

	public void drawRna(GL gl) {
		face(gl);
		drawRna(gl, GenomeCanvas.FAR_ALIGN);
		gl.glPopMatrix();
	}

	public void drawRegion(GL gl) {
		face(gl);
		super.drawRegion(gl);
		gl.glPopMatrix();
	}

	/**
	 * Draws the circle and its labels, with inward ticks in place of Painter3D's upright ones,
	 * which are seen end-on here.
	 */
	public void drawCoordinate(GL gl) {
		face(gl);
		super.drawCoordinate(gl);
		Statistics statistics = genome.getStatistics();
		float size = statistics.getSizeMb() > 1 ? statistics.getSizeMb() : statistics.getSizeKb();
		double r = parameter.getCoordRadius();
		for (float tick = 0; tick <= size; tick += statistics.getPreferredStep())
			drawLine3D(gl, r - 3, genome.getAngle() + tick / size * PI2, 0, 3);
		gl.glPopMatrix();
	}

	public void drawPies(GL gl) {
		face(gl);
		super.drawPies(gl);
		gl.glPopMatrix();
	}

	public void drawLabel(GL gl) {
		face(gl);
		super.drawLabel(gl);
		gl.glPopMatrix();
	}
}
