/*
 * Stand-in for the JOGL 1.1 API, whose native libraries no registry serves; the work is handed on
 * to JOGL 2.6 (com.jogamp.opengl).
 */
package javax.media.opengl;

/**
 * The drawable a {@link GLEventListener} is called with.
 */
public interface GLAutoDrawable {
	GL getGL();
}
