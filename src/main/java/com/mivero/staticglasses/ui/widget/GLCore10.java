/*
 * EGL10 implementation of GLCore that owns one display, config, context and window surface. The
 * constructor sets up the display, config and context and throws if the display cannot be obtained
 * or initialized. Callers then create a window surface, make it current, draw, swap buffers, and
 * finally release the surface and the whole core. makeCurrent, swapBuffers and releaseSurface all
 * act on the single surface held in mEglSurface, so a new createWindowSurface replaces the surface
 * they use. finalize calls release if it has not already run.
 */
package com.mivero.staticglasses.ui.widget;

import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.util.Log;
import android.view.Surface;

import com.topplusvision.opengl.render.TopRenderLibrary;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class GLCore10 implements GLCore {
	private static final String TAG = "Mivero_GLCore10";
	
	private EGL10 mEgl;
	private EGLDisplay mEglDisplay = EGL10.EGL_NO_DISPLAY;
	private EGLSurface mEglSurface;
	private EGLContext mEglContext;
	private EGLConfig mEglConfig;
	
	public GLCore10() {
		initGL();
	}

	private void initGL(){
		mEgl = (EGL10)EGLContext.getEGL();
		mEglDisplay = mEgl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
		if(mEglDisplay == EGL10.EGL_NO_DISPLAY){
			Log.e(TAG, "initGL: unable to get EGL10 display" );
			throw new RuntimeException("unable to get EGL10 display");
		}
		int versions[] = new int[2];
		mEgl.eglInitialize(mEglDisplay, versions);
		if(!mEgl.eglInitialize(mEglDisplay, versions)){
			mEglDisplay = null;
			Log.e(TAG, "initGL: unable to initialize EGL10" );
			throw new RuntimeException("unable to initialize EGL10");
		}
		
		int count[] = new int[1];
		EGLConfig configs[] = new EGLConfig[1];
		// Requests RGBA 8888 with a 24-bit depth buffer, no stencil and two-sample multisampling;
		// the first match is used without checking count.
		int configsAttribs[] = new int[]{
			EGL10.EGL_RED_SIZE, 8, 
			EGL10.EGL_GREEN_SIZE, 8, 
			EGL10.EGL_BLUE_SIZE, 8, 
			EGL10.EGL_ALPHA_SIZE, 8,
			EGL10.EGL_DEPTH_SIZE,24,
			EGL10.EGL_STENCIL_SIZE,0,
			EGL10.EGL_SAMPLES, 2,
			EGL10.EGL_SAMPLE_BUFFERS,1,
			EGL10.EGL_NONE
		};
		
		mEgl.eglChooseConfig(mEglDisplay, configsAttribs, configs, 1, count);
		mEglConfig = configs[0];
		
		// A reported version of 300 selects an OpenGL ES 3 context; any other value falls back to
		// ES 2.
		if(TopRenderLibrary.getEGLVersion() == 300){
			int attr[] = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION,3,EGL14.EGL_NONE};
			mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, attr);
			checkEglError("eglCreateContext");
		}else{
			int attr[] = new int[]{EGL14.EGL_CONTEXT_CLIENT_VERSION,2,EGL14.EGL_NONE};
			mEglContext = mEgl.eglCreateContext(mEglDisplay, mEglConfig, EGL10.EGL_NO_CONTEXT, attr);
			checkEglError("eglCreateContext");
			Log.d(TAG, "initGL: success create context with es2");
		}
		
		// A failed context is only logged; later makeCurrent calls will then return false.
		if(mEglContext == EGL10.EGL_NO_CONTEXT){
			Log.e(TAG, "initGL: faild create context" );
		}
		
	}
	
	@Override
	public boolean createWindowSurface(Object surface) {
		// Null returns false, but any object other than Surface or SurfaceTexture throws.
		if(surface == null){
			return false;
		}
		
		if(!(surface instanceof Surface)&&!(surface instanceof SurfaceTexture)){
			Log.e(TAG, "invalid surface: "+surface );
			throw new RuntimeException("invalid surface: "+surface);
		}
		
		try {
			int surfaceAttribs[] = new int[]{
					EGL10.EGL_NONE
			};
			mEglSurface = mEgl.eglCreateWindowSurface(mEglDisplay, mEglConfig, surface, surfaceAttribs);
			boolean isError = checkEglError("eglCreateWindowSurface");
			if(mEglSurface == null){
				Log.e(TAG, "surface was null" );
				return false;
			}
			// Returns false if EGL recorded an error, even when a surface object came back.
			return !isError;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	@Override
	public boolean makeCurrent() {
		// A missing display is only logged; eglMakeCurrent is still attempted and reports the
		// failure.
		if(mEglDisplay == EGL10.EGL_NO_DISPLAY){
			Log.d(TAG, "NOTE: makeCurrent w/o display");
		}
		boolean result = false;
		try {
			result = mEgl.eglMakeCurrent(mEglDisplay, mEglSurface, mEglSurface, mEglContext);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public void makeNothingCurrent() {
		if(!mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT)){
			Log.e(TAG, "makeNothingCurrent failed" );
		}
	}

	@Override
	public void releaseSurface() {
		// The field keeps the destroyed handle until the next createWindowSurface replaces it.
		mEgl.eglDestroySurface(mEglDisplay, mEglSurface);
	}
	
	@Override
	public boolean swapBuffers() {
		return mEgl.eglSwapBuffers(mEglDisplay, mEglSurface);
	}

	@Override
	public void release() {
		if(mEglDisplay != EGL10.EGL_NO_DISPLAY){
			// The context is unbound first, then destroyed, then the display is terminated.
			mEgl.eglMakeCurrent(mEglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
			mEgl.eglDestroyContext(mEglDisplay, mEglContext);
			mEgl.eglTerminate(mEglDisplay);
		}
		
		// Resetting to the sentinels makes a repeated release, or finalize after release, skip the
		// EGL calls.
		mEglDisplay = EGL10.EGL_NO_DISPLAY;
		mEglContext = EGL10.EGL_NO_CONTEXT;
		mEglConfig = null;
		Log.d(TAG, "release: ");
	}
	
	@Override
	public boolean checkEglError(String msg) {
		int error;
		boolean flag = false;
		// eglGetError returns and clears the latest error, so each check reports only errors
		// raised since the previous one.
		if((error=mEgl.eglGetError()) != EGL10.EGL_SUCCESS){
			flag = true;
			Log.e(TAG, msg +": EGL error: 0x" + Integer.toHexString(error));
		}
		return flag;
	}
	
	@Override
	protected void finalize() throws Throwable {
		try {
			if(mEglDisplay != EGL10.EGL_NO_DISPLAY){
				release();
			}
		} finally{
			super.finalize();
		}
	}
}
