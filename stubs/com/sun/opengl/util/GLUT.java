/*
 * Stand-in for the JOGL 1.1 API, whose native libraries no registry serves; the work is handed on
 * to JOGL 2.6 (com.jogamp.opengl).
 */
package com.sun.opengl.util;

/**
 * The GLUT helpers (bitmap text and its fonts) of JOGL 2, drawing into the current GL context.
 */
public class GLUT extends com.jogamp.opengl.util.gl2.GLUT {
}
