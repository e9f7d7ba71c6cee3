/*
 * Base for every activity here. The activity also dismisses its loading bar and drops the
 * ButterKnife binding when it is destroyed. It provides intent helpers, shared with the fragments
 * through buildIntent, and camera capture into photoFile. An EmptyViewHelper gives it an empty
 * view. Permission answers are forwarded to UserPermissionManager so that the pending callback
 * receives them.
 */
package com.android.maibai.common.base;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;

import com.android.maibai.common.Action;
import com.android.maibai.common.UserPermissionManager;
import com.android.maibai.common.view.widget.EmptyView;

import java.io.File;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's activities: lays out setContentView(), binds the views, then runs init().
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set by takePhoto to the file the camera writes into; it keeps pointing at the latest capture
     * target.
     */
    protected File photoFile;

    private Unbinder unbinder;
    /**
     * Created on the first showLoadingBar and reused after that.
     */
    private LoadingBar loadingBar;
    private final EmptyViewHelper emptyView = new EmptyViewHelper();

    /**
     * Layout resource id to inflate; a no-argument method, separate from
     * Activity.setContentView(int).
     */
    protected abstract int setContentView();

    /**
     * Runs on every onCreate, including after recreation, once the views are bound.
     */
    protected abstract void init();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(setContentView());
        unbinder = ButterKnife.bind(this);
        init();
    }

    @Override
    protected void onDestroy() {
        // Dismissed first so the dialog does not outlive the activity's window.
        dismissLoadingBar();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }

    public void showLoadingBar() {
        showLoadingBar(null);
    }

    public void showLoadingBar(String msg) {
        // Skipped while finishing, since showing a dialog on a finishing activity can fail.
        if (isFinishing()) {
            return;
        }
        if (loadingBar == null) {
            loadingBar = new LoadingBar(this);
        }
        loadingBar.show(msg);
    }

    public void dismissLoadingBar() {
        if (loadingBar != null && loadingBar.isShowing()) {
            loadingBar.dismiss();
        }
    }

    /**
     * Starts the activity from ctx rather than from this activity.
     */
    public void jumpActivity(Context ctx, Class<?> cls, Bundle extras) {
        ctx.startActivity(buildIntent(ctx, cls, extras));
    }

    public void jumpActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        startActivityForResult(buildIntent(this, cls, extras), requestCode);
    }

    /**
     * The result goes to the fragment's onActivityResult.
     */
    public void jumpActivityForResult(Fragment fragment, Class<?> cls, Bundle extras, int requestCode) {
        fragment.startActivityForResult(buildIntent(this, cls, extras), requestCode);
    }

    /**
     * Package-private so BaseFragment and BaseLazyLoadingFragment share it; null extras give a
     * plain intent.
     */
    static Intent buildIntent(Context ctx, Class<?> cls, Bundle extras) {
        Intent intent = new Intent(ctx, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        return intent;
    }

    /**
     * Starts the camera writing into a new photoFile; the caller reads it in onActivityResult.
     */
    protected void takePhoto(int requestCode) {
        photoFile = newPhotoFile(this);
        startActivityForResult(photoIntent(photoFile), requestCode);
    }

    static File newPhotoFile(Context ctx) {
        // Uses the external cache when it is available, otherwise the internal one; each capture
        // gets a new file named by the current time in milliseconds.
        File dir = new File(ctx.getExternalCacheDir() != null ? ctx.getExternalCacheDir() : ctx.getCacheDir(), "photo");
        // The return value is not checked; mkdirs also returns false when the folder already
        // exists.
        dir.mkdirs();
        return new File(dir, System.currentTimeMillis() + ".jpg");
    }

    static Intent photoIntent(File file) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With EXTRA_OUTPUT set, the camera writes the full image into this file, so the caller
        // reads photoFile rather than the result intent's data.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        return intent;
    }

    /**
     * The retry action is kept even before the empty view exists and is applied when the view is
     * made.
     */
    protected void initEmptyView(Action<Void> retry) {
        emptyView.init(retry);
    }

    protected void showEmptyView(RecyclerView rv) {
        emptyView.show(EmptyView.EMPTY_VIEW, rv);
    }

    protected void showEmptyView(int code, RecyclerView rv) {
        emptyView.show(code, rv);
    }

    protected void showDataView(RecyclerView rv) {
        emptyView.showData(rv);
    }

    /**
     * Window.setStatusBarColor exists only from API 21 on.
     */
    protected void setStatusBarColor(int color) {
        getWindow().setStatusBarColor(color);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        UserPermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
