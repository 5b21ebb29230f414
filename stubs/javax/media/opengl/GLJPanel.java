/*
 * Stand-in for the JOGL 1.1 API, whose native libraries no registry serves; the work is handed on
 * to JOGL 2.6 (com.jogamp.opengl).
 */
package javax.media.opengl;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import com.jogamp.opengl.GL2;

/**
 * A lightweight OpenGL panel with a GL2 context. JOGL 1.1 listeners are wrapped in JOGL 2 ones
 * whose drawable hands each {@link GL} call on to the method of the same name and parameter types
 * of the current GL2.
 */
public class GLJPanel extends com.jogamp.opengl.awt.GLJPanel {
	/**
	 * GL2's method for each method of GL, looked up once.
	 */
	private static final Map<Method, Method> GL2_METHODS = new HashMap<Method, Method>();

	static {
		try {
			for (Method m : GL.class.getMethods())
				GL2_METHODS.put(m, GL2.class.getMethod(m.getName(), m.getParameterTypes()));
		} catch (NoSuchMethodException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	public GLJPanel() {
		super(new GLCapabilities());
	}

	public void addGLEventListener(GLEventListener listener) {
		addGLEventListener(new Adapter(listener));
	}

	/**
	 * A JOGL 2 listener that calls a JOGL 1.1 one with a drawable whose GL is the GL2 of the
	 * drawable being served.
	 */
	private static class Adapter implements com.jogamp.opengl.GLEventListener, GLAutoDrawable,
			InvocationHandler {
		private final GLEventListener listener;
		private final GL gl;
		private GL2 gl2;

		Adapter(GLEventListener listener) {
			this.listener = listener;
			gl = (GL) Proxy.newProxyInstance(GL.class.getClassLoader(), new Class<?>[] { GL.class },
					this);
		}

		public GL getGL() {
			return gl;
		}

		public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
			Method target = GL2_METHODS.get(method);
			if (target == null)
				return method.invoke(this, args);
			try {
				return target.invoke(gl2, args);
			} catch (InvocationTargetException e) {
				throw e.getCause();
			}
		}

		private GLAutoDrawable serve(com.jogamp.opengl.GLAutoDrawable drawable) {
			gl2 = drawable.getGL().getGL2();
			return this;
		}

		public void init(com.jogamp.opengl.GLAutoDrawable drawable) {
			listener.init(serve(drawable));
		}

		public void display(com.jogamp.opengl.GLAutoDrawable drawable) {
			listener.display(serve(drawable));
		}

		public void reshape(com.jogamp.opengl.GLAutoDrawable drawable, int x, int y, int width,
				int height) {
			listener.reshape(serve(drawable), x, y, width, height);
		}

		public void dispose(com.jogamp.opengl.GLAutoDrawable drawable) {
		}
	}
}
