package com.mivero.staticglasses.ui.listener;

import android.graphics.SurfaceTexture;
import android.view.TextureView;

/**
 * SurfaceTextureListener with empty bodies, so a listener overrides only the calls it needs.
 */
public class SurfaceTextureAdapter implements TextureView.SurfaceTextureListener {
	@Override
	public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
	}

	@Override
	public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
	}

	/**
	 * True: the TextureView releases the SurfaceTexture itself.
	 */
	@Override
	public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
		return true;
	}

	@Override
	public void onSurfaceTextureUpdated(SurfaceTexture surface) {
	}
}
