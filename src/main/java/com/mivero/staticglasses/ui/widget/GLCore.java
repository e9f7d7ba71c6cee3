package com.mivero.staticglasses.ui.widget;

/**
 * An EGL context with one window surface, as the render thread of GlassTextureView uses it:
 * GLCore10 on EGL10, GLCore14 on EGL14.
 */
public interface GLCore {
	/**
	 * Creates the window surface on a Surface or SurfaceTexture. Returns false on failure.
	 */
	boolean createWindowSurface(Object surface);

	/**
	 * Makes the context and the window surface current on the calling thread.
	 */
	boolean makeCurrent();

	void makeNothingCurrent();

	boolean swapBuffers();

	/**
	 * Destroys the window surface; the context stays for a later surface.
	 */
	void releaseSurface();

	/**
	 * Destroys the context and lets the display go.
	 */
	void release();

	/**
	 * Logs the pending EGL error, if any. Returns true when there was one.
	 */
	boolean checkEglError(String msg);
}
