/*
 * Stand-in for the JOGL 1.1 API, whose native libraries no registry serves; the work is handed on
 * to JOGL 2.6 (com.jogamp.opengl).
 */
package javax.media.opengl;

import com.jogamp.opengl.GL2;

/**
 * The OpenGL calls and constants the project uses, with GL2's values and signatures. GLJPanel
 * hands each call on to the GL2 of the current drawable.
 */
public interface GL {
	int GL_BACK = GL2.GL_BACK;
	int GL_BLEND = GL2.GL_BLEND;
	int GL_COLOR_BUFFER_BIT = GL2.GL_COLOR_BUFFER_BIT;
	int GL_DEPTH_BUFFER_BIT = GL2.GL_DEPTH_BUFFER_BIT;
	int GL_DEPTH_TEST = GL2.GL_DEPTH_TEST;
	int GL_DONT_CARE = GL2.GL_DONT_CARE;
	int GL_FILL = GL2.GL_FILL;
	int GL_FRONT_AND_BACK = GL2.GL_FRONT_AND_BACK;
	int GL_LEQUAL = GL2.GL_LEQUAL;
	int GL_LINE_LOOP = GL2.GL_LINE_LOOP;
	int GL_LINE_SMOOTH = GL2.GL_LINE_SMOOTH;
	int GL_LINE_SMOOTH_HINT = GL2.GL_LINE_SMOOTH_HINT;
	int GL_LINE_STRIP = GL2.GL_LINE_STRIP;
	int GL_MODELVIEW = GL2.GL_MODELVIEW;
	int GL_ONE = GL2.GL_ONE;
	int GL_PROJECTION = GL2.GL_PROJECTION;
	int GL_QUADS = GL2.GL_QUADS;
	int GL_SRC_ALPHA = GL2.GL_SRC_ALPHA;
	int GL_TRIANGLE_FAN = GL2.GL_TRIANGLE_FAN;
	int GL_VIEWPORT = GL2.GL_VIEWPORT;

	void glBegin(int mode);
	void glBlendFunc(int sfactor, int dfactor);
	void glClear(int mask);
	void glClearAccum(float red, float green, float blue, float alpha);
	void glClearColor(float red, float green, float blue, float alpha);
	void glClearDepth(double depth);
	void glColor4f(float red, float green, float blue, float alpha);
	void glDepthFunc(int func);
	void glDrawBuffer(int mode);
	void glEnable(int cap);
	void glEnd();
	void glFlush();
	void glGetIntegerv(int pname, int[] params, int params_offset);
	void glHint(int target, int mode);
	void glLineWidth(float width);
	void glLoadIdentity();
	void glMatrixMode(int mode);
	void glOrtho(double left, double right, double bottom, double top, double zNear, double zFar);
	void glPolygonMode(int face, int mode);
	void glPopMatrix();
	void glPushMatrix();
	void glRasterPos3d(double x, double y, double z);
	void glRotatef(float angle, float x, float y, float z);
	void glScalef(float x, float y, float z);
	void glTranslatef(float x, float y, float z);
	void glVertex3d(double x, double y, double z);
	void glViewport(int x, int y, int width, int height);
}
