/*
 * Creates one EmptyView on the first show and inserts it into the list's parent right after the
 * list. From then on it switches visibility between the list and that view. The retry action from
 * init is kept and applied whether the view exists yet or not.
 */
package com.android.maibai.common.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.android.maibai.common.Action;
import com.android.maibai.common.view.widget.EmptyView;

/**
 * The empty / error view shared by BaseActivity and BaseFragment: put in place of a list when it
 * has nothing to show.
 */
class EmptyViewHelper {
    private EmptyView emptyView;
    private Action<Void> retry;

    void init(Action<Void> retry) {
        this.retry = retry;
        if (emptyView != null) {
            emptyView.setAction(retry);
        }
    }

    void show(int code, RecyclerView rv) {
        if (emptyView == null) {
            emptyView = new EmptyView(rv.getContext());
            emptyView.setAction(retry);
        }
        // Inserted only once; if the list has no ViewGroup parent, the view is never attached,
        // though the visibility changes below still run.
        if (emptyView.getParent() == null && rv.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) rv.getParent();
            // Taking the list's layout params and the next index puts the view in the list's place
            // in the layout.
            parent.addView(emptyView, parent.indexOfChild(rv) + 1, rv.getLayoutParams());
        }
        emptyView.showCode(code);
        emptyView.setVisibility(View.VISIBLE);
        rv.setVisibility(View.GONE);
    }

    /**
     * Called before any show, this only makes the list visible.
     */
    void showData(RecyclerView rv) {
        rv.setVisibility(View.VISIBLE);
        if (emptyView != null) {
            emptyView.setVisibility(View.GONE);
        }
    }
}
