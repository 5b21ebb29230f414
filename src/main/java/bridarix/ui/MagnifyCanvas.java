/*
 * Draws a zoomed-in 3D view of the current genome on top of GenomeCanvas. The constructor sets a
 * closer zoom, a 15-degree tilt and altitude alignment. display rebuilds the transform and draws
 * the genome's histogram, line chart, CDS, RNA and regions. rotateLeft and rotateRight step yAngle
 * by 5 degrees and repaint.
 */
package bridarix.ui;

import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;

import bridarix.Document;

/**
 * 3D canvas to display an portion of the genome.
 *
 * @see GenomeCanvas
 */
public class MagnifyCanvas extends GenomeCanvas {

    public MagnifyCanvas(Document doc) {
        super(doc);
        zoomFactor = 10.0f;      // default scale
        xAngle = 15.0f;
        yAngle = 0.0f;
        verticalAlign = ALTITUDE_ALIGN;
    }

    @Override
    public void display(GLAutoDrawable drawable) {
        GL gl = drawable.getGL();

        // query viewport
        int[] viewport = new int[4];
        gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
        // The matrix is reset on every frame so that the scale and rotations below do not pile up
        // from earlier frames; z is scaled by 0, which flattens depth.
        gl.glLoadIdentity();
        // set view scale and rotation
        gl.glScalef(zoomFactor, zoomFactor, 0.0f);
        gl.glRotatef(xAngle, 1.0f, 0.0f, 0.0f);
        gl.glRotatef(yAngle, 0.0f, 1.0f, 0.0f);

        gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);

        if (doc.getNumOfGenomes() == 0) {
            return;
        }

        gl.glPushMatrix();

        // Strand distance to the center line
        painter3d.setGenome(doc.getCurrentGenome());
        painter3d.setYLevel(30.0f);
        painter3d.drawHistogram(gl);
        painter3d.drawLineChart(gl);
        painter3d.drawCds(gl, verticalAlign);
        painter3d.drawRna(gl, verticalAlign);
        painter3d.drawRegion(gl);
        gl.glPopMatrix();

        gl.glFlush();
        setBounds(this.getX(), this.getY(), this.getWidth(), this.getHeight());
    }

    @Override
    public void rotateLeft() {
        // Wraps at -360 before stepping, so from -360 the next value is -5, not -365.
        if (yAngle <= -360.0f) {
            yAngle = 0;
        }
        yAngle -= 5;
        repaint();
    }

    @Override
    public void rotateRight() {
        if (yAngle >= 360.0f) {
            yAngle = 0;
        }
        yAngle += 5;
        repaint();
    }
}
