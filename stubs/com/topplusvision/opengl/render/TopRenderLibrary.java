/*
 * Stand-in for the TopPlus render library (com.topplusvision.opengl.render, not served by any
 * registry): the renderer setup. Nothing to set up here; the EGL version is OpenGL ES 2 (200).
 */
package com.topplusvision.opengl.render;

public class TopRenderLibrary {
    public static void initEGLRender() {
    }

    public static int getEGLVersion() {
        return 200;
    }
}
