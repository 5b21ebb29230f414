/*
 * Stand-in for the JOGL 1.1 API, whose native libraries no registry serves; the work is handed on
 * to JOGL 2.6 (com.jogamp.opengl).
 */
package javax.media.opengl;

/**
 * Receives the drawing events of a {@link GLJPanel}.
 */
public interface GLEventListener {
	void init(GLAutoDrawable drawable);

	void display(GLAutoDrawable drawable);

	void reshape(GLAutoDrawable drawable, int x, int y, int width, int height);

	/**
	 * JOGL 2 has no such event, so this is never called.
	 */
	void displayChanged(GLAutoDrawable drawable, boolean modeChanged, boolean deviceChanged);
}
