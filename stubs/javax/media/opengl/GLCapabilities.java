/*
 * Stand-in for the JOGL 1.1 API, whose native libraries no registry serves; the work is handed on
 * to JOGL 2.6 (com.jogamp.opengl).
 */
package javax.media.opengl;

import com.jogamp.opengl.GLProfile;

/**
 * The capabilities of a GL2 (fixed function) drawable.
 */
public class GLCapabilities extends com.jogamp.opengl.GLCapabilities {
	public GLCapabilities() {
		super(GLProfile.get(GLProfile.GL2));
	}
}
