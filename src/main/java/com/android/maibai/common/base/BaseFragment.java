/*
 * The base fragment keeps the inflated root in mRootView and returns that same view when the
 * fragment's view is rebuilt, such as on return from the back stack. ButterKnife binds only on
 * that first inflate, while init runs on every onCreateView. The fragment also provides intent
 * helpers built with BaseActivity.buildIntent, and empty and error views through its own
 * EmptyViewHelper.
 */
package com.android.maibai.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.maibai.common.Action;
import com.android.maibai.common.view.widget.EmptyView;

import butterknife.ButterKnife;

/**
 * Base of the app's fragments: inflates onCreateView() once, binds the views, then runs init().
 */
public abstract class BaseFragment extends Fragment {

    /**
     * Simple name of the concrete subclass, so each fragment logs under its own class name.
     */
    protected String TAG = getClass().getSimpleName();
    protected View mRootView;

    private final EmptyViewHelper emptyView = new EmptyViewHelper();

    /**
     * Layout resource id to inflate; a no-argument method, separate from the framework's
     * onCreateView.
     */
    protected abstract int onCreateView();

    /**
     * Runs on every onCreateView, with a null bundle on a fresh start, so work done here repeats
     * each time the view is rebuilt.
     */
    protected abstract void init(Bundle savedInstanceState);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On a rebuild the saved root is returned as it is, so its child views and the bindings
        // from the first inflate stay the same.
        if (mRootView == null) {
            mRootView = inflater.inflate(onCreateView(), container, false);
            ButterKnife.bind(this, mRootView);
        }
        init(savedInstanceState);
        return mRootView;
    }

    public void jumpActivity(Class<?> cls, Bundle extras) {
        startActivity(BaseActivity.buildIntent(getContext(), cls, extras));
    }

    /**
     * The result goes to the activity's onActivityResult, not to this fragment's.
     */
    protected void jumpActivityForResult(Activity activity, Class<?> cls, Bundle extras, int requestCode) {
        activity.startActivityForResult(BaseActivity.buildIntent(activity, cls, extras), requestCode);
    }

    protected void initEmptyView(Action<Void> retry) {
        emptyView.init(retry);
    }

    protected void showEmptyView(RecyclerView rv) {
        emptyView.show(EmptyView.EMPTY_VIEW, rv);
    }

    protected void showEmptyView(int code, RecyclerView rv) {
        emptyView.show(code, rv);
    }

    protected void showErrorView(RecyclerView rv) {
        // The error code is used for a failed load, while showEmptyView defaults to the empty
        // code.
        emptyView.show(EmptyView.ERROR_VIEW, rv);
    }

    protected void showDataView(RecyclerView rv) {
        emptyView.showData(rv);
    }
}
