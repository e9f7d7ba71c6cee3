/*
 * Connects a TopBar's view fields to the views in its inflated layout and later releases them.
 * bind looks up each required view by id in source, casts it to the field's type and stores it on
 * the target. It then returns an InnerUnbinder that holds the target. Calling unbind on that
 * object nulls the same eight fields and drops the target, so it works only once per bind.
 */
package com.android.maibai.common.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class TopBar$$ViewBinder<T extends TopBar> implements ViewBinder<T> {
    @Override
    public Unbinder bind(Finder finder, T target, Object source) {
        InnerUnbinder<T> unbinder = createUnbinder(target);
        View view;
        view = finder.findRequiredView(source, R.id.rl_left, "field 'rl_left'");
        target.rl_left = finder.castView(view, R.id.rl_left, "field 'rl_left'");
        view = finder.findRequiredView(source, R.id.ll_right, "field 'll_right'");
        target.ll_right = finder.castView(view, R.id.ll_right, "field 'll_right'");
        view = finder.findRequiredView(source, R.id.iv_left, "field 'iv_left'");
        target.iv_left = finder.castView(view, R.id.iv_left, "field 'iv_left'");
        view = finder.findRequiredView(source, R.id.iv_right, "field 'iv_right'");
        target.iv_right = finder.castView(view, R.id.iv_right, "field 'iv_right'");
        view = finder.findRequiredView(source, R.id.iv_title_logo, "field 'iv_title_logo'");
        target.iv_title_logo = finder.castView(view, R.id.iv_title_logo, "field 'iv_title_logo'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tv_title'");
        target.tv_title = finder.castView(view, R.id.tv_title, "field 'tv_title'");
        view = finder.findRequiredView(source, R.id.tv_right, "field 'tv_right'");
        target.tv_right = finder.castView(view, R.id.tv_right, "field 'tv_right'");
        // divider is typed View, so the found view is stored without a cast.
        view = finder.findRequiredView(source, R.id.divider, "field 'divider'");
        target.divider = view;
        return unbinder;
    }

    /**
     * A subclass binder can override this to return an unbinder that also clears its own fields.
     */
    protected InnerUnbinder<T> createUnbinder(T target) {
        return new InnerUnbinder<>(target);
    }

    protected static class InnerUnbinder<T extends TopBar> implements Unbinder {
        private T target;

        protected InnerUnbinder(T target) {
            this.target = target;
        }

        @Override
        public final void unbind() {
            // A null target means unbind already ran, so a second call throws instead of clearing
            // nothing.
            if (this.target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            } else {
                this.unbind(this.target);
                this.target = null;
            }
        }

        protected void unbind(T target) {
            target.rl_left = null;
            target.ll_right = null;
            target.iv_left = null;
            target.iv_right = null;
            target.iv_title_logo = null;
            target.tv_title = null;
            target.tv_right = null;
            target.divider = null;
        }
    }
}
