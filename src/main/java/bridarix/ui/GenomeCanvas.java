/*
 * Draws every genome of the document on an OpenGL panel, either as a 3D scene or as a flat 2D view
 * of the current genome only. Both painters are static, so all canvases share them. The first
 * canvas builds them from its document's parameter and palette, each document update refreshes
 * them, and init hands them the GLUT instance. display rebuilds the modelview from the zoom, two
 * rotations and a pan on every frame. It clears to the palette background, then draws only the
 * layers the Parameter enables. The rotation and zoom methods change this view state, or the
 * selected genome's angle, and then repaint.
 */
package bridarix.ui;

import com.sun.opengl.util.GLUT;

import java.awt.Color;
import java.awt.Point;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.Observable;
import java.util.Observer;

import javax.imageio.ImageIO;
import javax.media.opengl.GL;
import javax.media.opengl.GLAutoDrawable;
import javax.media.opengl.GLCapabilities;
import javax.media.opengl.GLEventListener;
import javax.media.opengl.GLJPanel;

import bridarix.Document;
import bridarix.genome.Parameter;
import bridarix.graphics.Painter2D;
import bridarix.graphics.Painter3D;

/**
 * <b>GenomeCanvas</b> means an OpenGL canvas of all genomes {@link Genome}.
 */
public class GenomeCanvas extends GLJPanel implements GLEventListener, Observer
{
  /**
   * Rates of rotating speed and zooming value.
   */
  public static float ZOOMIN_CO_FACTOR = 1.25f;
  /**
   * The two factors are not inverses: one zoom in then one zoom out gives 1.0 × 1.25 × 0.75 =
   * 0.9375.
   */
  public static float ZOOMOUT_CO_FACTOR = 0.75f;
  /**
   * Angle step applied to a selected genome's own angle by rotateLeft and rotateRight, on the same
   * scale as Painter3D.PI2.
   */
  public static float ANGLE_OFFSET = 0.01f;

  /**
   * Constants for interface.
   */
  public static final byte LEFT_ALIGN = 1;
  public static final byte RIGHT_ALIGN = 2;
  public static final byte CENTER_ALIGN = 3;
  public static final byte FAR_ALIGN = 4;
  public static final byte NEAR_ALIGN = 5;
  public static final byte ALTITUDE_ALIGN = 6;

  /**
   * Determines which side is used to align.
   */
  public byte verticalAlign = FAR_ALIGN;

  /**
   * OpenGL environment.
   */
  protected GLCapabilities caps;
  /**
   * Graphics components of genomes.
   */
  protected static Painter3D painter3d;
  /**
   * Static, so every GenomeCanvas draws through the same two painters.
   */
  protected static Painter2D painter2d;
  /**
   * States of interaction.
   */
  private boolean isHandtool = false;
  /**
   * Selects the 2D branch in display and the square viewport in reshape.
   */
  private boolean isFlat = false;
  /**
   * Alternative target of the bias.
   */
  private float xBias = 0.0f;
  /**
   * Replaced, not accumulated, by setFocus, and applied as the last transform call in display.
   */
  private float yBias = 0.0f;
  /**
   * Current angles.
   */
  protected float xAngle = 15.0f;
  /**
   * Degrees, passed straight to glRotatef.
   */
  protected float yAngle = 0.0f;
  protected float zoomFactor = 1.0f;
  /**
   * Data source.
   */
  protected Document doc;
  /**
   * GLUT class.
   */
  protected GLUT glut;

  /**
   * Constructs a canvas.
   */
  public GenomeCanvas(Document doc)
  {
    caps = new GLCapabilities();
    addGLEventListener(this);
    // Only the first canvas builds the painters, so later canvases reach them with their own
    // settings only through update.
    if (painter2d == null)
      painter2d = new Painter2D(doc.getParameter(), doc.getPalette());
    if (painter3d == null)
      painter3d = new Painter3D(doc.getParameter(), doc.getPalette());
    this.doc = doc;
  }

  /**
   * Updates panel data.
   */
  public void update(Observable o, Object arg)
  {
    if (o instanceof Document)
    {
      // Reads this canvas's document rather than the observed object o.
      painter2d.setParameter(doc.getParameter());
      painter2d.setPalette(doc.getPalette());
      painter3d.setParameter(doc.getParameter());
      painter3d.setPalette(doc.getPalette());
    }
    repaint();
  }

  /**
   * Displays and draws genomes.
   */
  public void display(GLAutoDrawable drawableElement)
  {
    GL gl = drawableElement.getGL();
    // Get viewport dimensions
    int[] viewport = new int[4];
    gl.glGetIntegerv(GL.GL_VIEWPORT, viewport, 0);
    // The modelview is reset on every frame, so the rotations and zoom never pile up between
    // repaints.
    gl.glLoadIdentity();
    // The z factor of 0 makes the zoom act on x and y while every z coordinate collapses to 0.
    gl.glScalef(zoomFactor, zoomFactor, 0);
    gl.glRotatef(xAngle, 1.0f, 0.0f, 0.0f);
    gl.glRotatef(yAngle, 0.0f, 1.0f, 0.0f);
    // OpenGL applies the last multiplied transform to vertices first, so the pan moves the scene
    // along its unrotated axes before the tilt is applied.
    gl.glTranslatef(xBias, yBias, 0.0f);
    // The clear colour is taken from the palette on every frame, so a palette change shows at the
    // next repaint.
    setGlClearColor(gl, doc.getPalette().background_color);
    gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
    // Returns before the push, so the matrix stack stays balanced when the screen is only cleared.
    if (doc.getNumOfGenomes() == 0) return;
    gl.glPushMatrix();
    Parameter parameter = doc.getParameter();
    if (!isFlat)
    {
      for (int id = 0; id < doc.getNumOfGenomes(); ++id)
      {
        painter3d.setGenome(doc.getGenomeById(id));
        // Called after setGenome so the level is worked out for the genome just set.
        painter3d.setYLevel();
        if (parameter.isSkewVisible())
          painter3d.drawHistogram(gl);
        if (parameter.isGcVisible())
          painter3d.drawLineChart(gl);
        if (parameter.isCdsVisible())
          painter3d.drawCds(gl, verticalAlign);
        if (parameter.isRnaVisible())
          painter3d.drawRna(gl, verticalAlign);
        if (parameter.isRegionVisible())
          painter3d.drawRegion(gl);
        if (parameter.isCoordVisible())
          painter3d.drawCoordinate(gl);
        // Pies and labels are drawn whatever the visibility flags say.
        painter3d.drawPies(gl);
        painter3d.drawLabel(gl);
      }
      // The BLAST links the wizard chose, from the positions drawCds stored above.
      if (parameter.isBlastLinksVisible())
        for (int id = 0; id < doc.getNumOfGenomes(); ++id)
        {
          painter3d.setGenome(doc.getGenomeById(id));
          // Every ordered pair of genomes is visited, including a genome with itself (ref == id).
          for (int ref = 0; ref < doc.getNumOfGenomes(); ++ref)
            painter3d.drawAlignment(gl, ref);
        }
      // Draw linked lines between genomes.
      painter3d.drawLinkedLines(gl, doc.getLinkedLines());
    }
    else
    {
      // These counter-rotations are multiplied after the pan. With yAngle 0 and no bias they
      // cancel the tilt exactly: S·Rx(x)·Rx(−x) = S.
      gl.glRotatef(-xAngle, 1.0f, 0.0f, 0.0f);
      gl.glRotatef(-yAngle, 0.0f, 1.0f, 0.0f);
      painter2d.setGenome(doc.getCurrentGenome());
      if (parameter.isSkewVisible())
        painter2d.drawHistogram(gl);
      if (parameter.isGcVisible())
        painter2d.drawLineChart(gl);
      if (parameter.isCdsVisible())
        painter2d.drawCds(gl);
      if (parameter.isRnaVisible())
        painter2d.drawRna(gl);
      if (parameter.isRegionVisible())
        painter2d.drawRegion(gl);
      if (parameter.isCoordVisible())
        painter2d.drawCoordinate(gl);
      painter2d.drawPies(gl);
      painter2d.drawLabel(gl);
    }
    gl.glPopMatrix();
    gl.glFlush();
    // Set the change.
    setBounds(getX(), getY(), getWidth(), getHeight());
  }

  /**
   * Reshapes canvas.
   */
  public void reshape(GLAutoDrawable drawableElement, int x, int y, int w, int h)
  {
    GL gl = drawableElement.getGL();
    // In flat mode the viewport is a square with side max(w, h), so the 2D drawing keeps a 1:1
    // ratio and may extend beyond the shorter side.
    if (isFlat)
      gl.glViewport(0, 0, Math.max(w, h), Math.max(w, h));
    else
      gl.glViewport(0, 0, w, h);
    gl.glMatrixMode(GL.GL_PROJECTION);
    gl.glLoadIdentity();
    // A height of 0 would divide by zero, so w is used as the ratio instead.
    double aspect = (h == 0 ? w : ((double) w / (double) h));
    // The shorter side always spans −100 to 100. For example, with w=800 and h=400 the aspect is
    // 2, giving x from −200 to 200 and y from −100 to 100.
    if (w <= h)
    {
      gl.glOrtho(-100, 100, -100 / aspect, 100 / aspect, -1000, 1000.0);
    }
    else
    {
      gl.glOrtho(-100 * aspect, 100 * aspect, -100, 100, -1000, 1000.0);
    }
    // display assumes modelview mode when it calls glLoadIdentity.
    gl.glMatrixMode(GL.GL_MODELVIEW);
    gl.glLoadIdentity();
  }

  /**
   * Required by GLEventListener; mode or device changes need no action here.
   */
  public void displayChanged(GLAutoDrawable drawableElement,
      boolean modeChanged, boolean deviceChanged)
  {
  }

  /**
   * Initialize OpenGL
   */
  public void init(GLAutoDrawable drawableElement)
  {
    GL gl = drawableElement.getGL();
    gl.glDrawBuffer(GL.GL_BACK);
    gl.glPolygonMode(GL.GL_FRONT_AND_BACK, GL.GL_FILL);
    gl.glEnable(GL.GL_DEPTH_TEST);
    gl.glClear(GL.GL_COLOR_BUFFER_BIT | GL.GL_DEPTH_BUFFER_BIT);
    gl.glClearColor(0f, 0f, 0f, 0f);
    gl.glClearAccum(0f, 0f, 0f, 0f);
    // Additive blending weighted by source alpha, so overlapping translucent shapes brighten.
    gl.glBlendFunc(GL.GL_SRC_ALPHA, GL.GL_ONE);
    gl.glEnable(GL.GL_BLEND);
    gl.glClearDepth(1.0);
    gl.glDepthFunc(GL.GL_LEQUAL);
    // Anti-aliasing is read only here, so changing the setting later has no effect until the
    // context is initialised again.
    if (doc.getParameter().isAntiAlias())
    {
      gl.glEnable(GL.GL_LINE_SMOOTH);
      gl.glHint(GL.GL_LINE_SMOOTH_HINT, GL.GL_DONT_CARE);
    }
    // The painters are shared, so they keep the GLUT of whichever canvas was initialised last.
    glut = new GLUT();
    painter2d.setGLUT(glut);
    painter3d.setGLUT(glut);
  }

  public void rotateUp()
  {
    // The reset runs before the step, so from 355 the angle goes to 360 and the next call goes to
    // 5.
    if (xAngle >= 360.0f) xAngle = 0.0f;
    xAngle += 5.0f;
    repaint();
  }

  public void rotateDown()
  {
    if (xAngle <= -360.0f) xAngle = 0.0f;
    xAngle -= 5.0f;
    repaint();
  }

  public void rotateLeft()
  {
    // An id of −1 rotates the whole scene; any other id turns only that genome.
    int id = doc.getId();
    if (id != -1)
    {
      // A genome whose absolute angle has passed a full turn restarts from 0 before taking the
      // step.
      if (doc.getGenomeById(id).getAbsoluteAngle() > Painter3D.PI2)
        doc.getGenomeById(id).setAngle(0);
      doc.getGenomeById(id).gainAngle(-ANGLE_OFFSET);
    } else {
      if (yAngle <= -360.0f) yAngle = 0.0f;
      yAngle -= 5.0f;
    }
    repaint();
  }

  public void rotateRight()
  {
    int id = doc.getId();
    if (id != -1)
    {
      if (doc.getGenomeById(id).getAbsoluteAngle() > Painter3D.PI2)
        doc.getGenomeById(id).setAngle(0);
      doc.getGenomeById(id).gainAngle(ANGLE_OFFSET);
    } else {
      if (yAngle >= 360.0f) yAngle = 0.0f;
      yAngle += 5.0f;
    }
    repaint();
  }

  public void zoomIn()
  {
    zoomFactor *= ZOOMIN_CO_FACTOR;
    // From 1.0 the fifth zoom in passes 3.0 (1.25⁵ ≈ 3.05) and switches to big characters.
    if (zoomFactor > 3.0) painter3d.setBigChar(true);
    repaint();
  }

  public void zoomOut()
  {
    zoomFactor *= ZOOMOUT_CO_FACTOR;
    if (zoomFactor < 3.0) painter3d.setBigChar(false);
    repaint();
  }

  public void setFocus(Point point, Point oldPoint)
  {
    // translation
    xBias = point.x - oldPoint.x;
    // Screen y grows downward while GL y grows upward, hence the reversed subtraction. For
    // example, point (110, 50) and old point (100, 40) give xBias 10 and yBias −10.
    yBias = oldPoint.y - point.y;
  }

  public boolean isHandtool()
  {
    return isHandtool;
  }

  public void toggleFlat()
  {
    // Only the next reshape applies the square viewport that flat mode uses.
    isFlat = !isFlat;
    repaint();
  }

  /**
   * Sets if canvas is controlled by mouse.
   * @param isHandtool true when button is pressed.
   */
  public void setHandtool(boolean isHandtool)
  {
    this.isHandtool = isHandtool;
  }

  /**
   * Saves canvas into a graph file.
   * @param file file to be saved.
   * @throws IOException
   */
  public void saveJPEG(File file) throws IOException
  {
    // TYPE_INT_RGB has no alpha channel, so the saved image is opaque.
    BufferedImage image = new BufferedImage(getWidth(), getHeight(),
        BufferedImage.TYPE_INT_RGB);
    this.paint(image.getGraphics());
    ImageIO.write(image, "jpg", file);
  }

  /**
   * Set background clear color.
   * @param gl
   * @param color
   */
  private static void setGlClearColor(GL gl, Color color) {
    // Scales the 0–255 channels to the 0–1 range OpenGL expects, so 255 becomes 1.0 and 128 about
    // 0.502.
    gl.glClearColor(color.getRed() / 255.0f, color.getGreen() / 255.0f,
        color.getBlue() / 255.0f, color.getAlpha() / 255.0f);
  }
}
