/*
 * Wraps one EGL14 display, context and window surface for a render thread. The constructor
 * initializes the default display, chooses an 8-bit RGBA config with 24-bit depth and 2x
 * multisampling, and creates the context. After that, createWindowSurface attaches a Surface or
 * SurfaceTexture, and makeCurrent and swapBuffers work on that surface. releaseSurface drops only
 * the surface, so a new one can be attached to the same context. release tears down the context
 * and the display, and finalize calls it if the display is still held.
 */
package com.mivero.staticglasses.ui.widget;

import android.annotation.TargetApi;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.opengl.EGLConfig;
import android.opengl.EGLContext;
import android.opengl.EGLDisplay;
import android.opengl.EGLExt;
import android.opengl.EGLSurface;
import android.os.Build;
import android.util.Log;
import android.view.Surface;

import com.topplusvision.opengl.render.TopRenderLibrary;

/**
 * The EGL14 counterpart of GLCore10 (API 18 and up).
 */
@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class GLCore14 implements GLCore {
	private static final String TAG = "Mivero_GLCore14";

	private EGLDisplay mEglDisplay = EGL14.EGL_NO_DISPLAY;
	private EGLSurface mEglSurface = EGL14.EGL_NO_SURFACE;
	private EGLContext mEglContext = EGL14.EGL_NO_CONTEXT;
	private EGLConfig mEglConfig;

	/**
	 * @param sharedContext context to share objects with, or null
	 * @param version       GLES client version to create; a render library that reports 300 gets a
	 *                      GLES 3 context, as in GLCore10
	 */
	public GLCore14(EGLContext sharedContext, int version) {
		// A render library that reports 300 forces version 3 whatever is passed; otherwise the
		// argument is used, so 2 gives an ES2 config and context. A null sharedContext becomes
		// EGL_NO_CONTEXT, which means no GL objects are shared.
		initGL(sharedContext == null ? EGL14.EGL_NO_CONTEXT : sharedContext,
				TopRenderLibrary.getEGLVersion() == 300 ? 3 : version);
	}

	private void initGL(EGLContext sharedContext, int version) {
		mEglDisplay = EGL14.eglGetDisplay(EGL14.EGL_DEFAULT_DISPLAY);
		if (mEglDisplay == EGL14.EGL_NO_DISPLAY) {
			Log.e(TAG, "initGL: unable to get EGL14 display");
			throw new RuntimeException("unable to get EGL14 display");
		}
		// eglInitialize writes the major version into versions[0] and the minor into versions[1];
		// neither is read afterwards. On failure the display is reset to EGL_NO_DISPLAY, so
		// release and finalize skip the teardown.
		int versions[] = new int[2];
		if (!EGL14.eglInitialize(mEglDisplay, versions, 0, versions, 1)) {
			mEglDisplay = EGL14.EGL_NO_DISPLAY;
			Log.e(TAG, "initGL: unable to initialize EGL14");
			throw new RuntimeException("unable to initialize EGL14");
		}

		int count[] = new int[1];
		EGLConfig configs[] = new EGLConfig[1];
		// The renderable type follows the version: 3 or more asks for the ES3 bit, anything lower
		// for the ES2 bit, so the config matches the context created below.
		int configsAttribs[] = new int[]{
				EGL14.EGL_RED_SIZE, 8,
				EGL14.EGL_GREEN_SIZE, 8,
				EGL14.EGL_BLUE_SIZE, 8,
				EGL14.EGL_ALPHA_SIZE, 8,
				EGL14.EGL_DEPTH_SIZE, 24,
				EGL14.EGL_STENCIL_SIZE, 0,
				EGL14.EGL_SAMPLES, 2,
				EGL14.EGL_SAMPLE_BUFFERS, 1,
				EGL14.EGL_RENDERABLE_TYPE, version >= 3 ? EGLExt.EGL_OPENGL_ES3_BIT_KHR : EGL14.EGL_OPENGL_ES2_BIT,
				EGL14.EGL_NONE
		};
		EGL14.eglChooseConfig(mEglDisplay, configsAttribs, 0, configs, 0, 1, count, 0);
		mEglConfig = configs[0];

		// Sets the client version of the context to the same version used to pick the config.
		int attr[] = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION, version, EGL14.EGL_NONE};
		mEglContext = EGL14.eglCreateContext(mEglDisplay, mEglConfig, sharedContext, attr, 0);
		checkEglError("eglCreateContext");
		// A failed context is only logged here; the constructor does not throw.
		if (mEglContext == null || mEglContext == EGL14.EGL_NO_CONTEXT) {
			Log.e(TAG, "initGL: faild create context");
		} else {
			Log.d(TAG, "initGL: success create context with es" + version);
		}
	}

	@Override
	public boolean createWindowSurface(Object surface) {
		// A null surface returns false without touching any EGL state.
		if (surface == null) {
			return false;
		}

		// Only these two types are accepted, the same ones EGL14's eglCreateWindowSurface takes.
		if (!(surface instanceof Surface) && !(surface instanceof SurfaceTexture)) {
			Log.e(TAG, "invalid surface: " + surface);
			throw new RuntimeException("invalid surface: " + surface);
		}

		try {
			int surfaceAttribs[] = new int[]{
					EGL14.EGL_NONE
			};
			// The empty attribute list gives default surface attributes. An earlier surface is
			// overwritten without being destroyed, so releaseSurface has to come first.
			mEglSurface = EGL14.eglCreateWindowSurface(mEglDisplay, mEglConfig, surface, surfaceAttribs, 0);
			boolean isError = checkEglError("eglCreateWindowSurface");
			if (mEglSurface == null) {
				Log.e(TAG, "surface was null");
				return false;
			}
			// Succeeds only when no EGL error was pending after the call; checkEglError has
			// already cleared that error.
			return !isError;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}

	@Override
	public boolean makeCurrent() {
		if (mEglDisplay == EGL14.EGL_NO_DISPLAY) {
			Log.d(TAG, "NOTE: makeCurrent w/o display");
		}
		boolean result = false;
		try {
			// The same surface is bound for drawing and reading. Before createWindowSurface, or
			// after releaseSurface, that surface is EGL_NO_SURFACE.
			result = EGL14.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void makeNothingCurrent() {
		// Unbinds the surface and context from the calling thread but keeps both alive.
		if (!EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT)) {
			Log.e(TAG, "makeNothingCurrent failed");
		}
	}

	@Override
	public void releaseSurface() {
		// Only the surface goes here; mEglContext is kept for the next createWindowSurface.
		EGL14.eglDestroySurface(mEglDisplay, mEglSurface);
		mEglSurface = EGL14.EGL_NO_SURFACE;
	}

	@Override
	public boolean swapBuffers() {
		return EGL14.eglSwapBuffers(mEglDisplay, mEglSurface);
	}

	@Override
	public void release() {
		if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
			// The context is unbound before it is destroyed; then the thread's EGL state is
			// released and the display is terminated.
			EGL14.eglMakeCurrent(mEglDisplay, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
			EGL14.eglDestroyContext(mEglDisplay, mEglContext);
			EGL14.eglReleaseThread();
			EGL14.eglTerminate(mEglDisplay);
		}

		// Resetting these fields makes a second release, or a later finalize, do nothing to the
		// display.
		mEglDisplay = EGL14.EGL_NO_DISPLAY;
		mEglContext = EGL14.EGL_NO_CONTEXT;
		mEglConfig = null;
		Log.d(TAG, "release: ");
	}

	@Override
	public boolean checkEglError(String msg) {
		int error;
		boolean flag = false;
		// eglGetError returns the pending error and resets it to EGL_SUCCESS, so each error is
		// reported once, with its code printed in hex.
		if ((error = EGL14.eglGetError()) != EGL14.EGL_SUCCESS) {
			flag = true;
			Log.e(TAG, msg + ": EGL error: 0x" + Integer.toHexString(error));
		}
		return flag;
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (mEglDisplay != EGL14.EGL_NO_DISPLAY) {
				release();
			}
		} finally {
			super.finalize();
		}
	}
}
