/*
 * Binds the guide banner and start button of a SplashActivity by id and returns an unbinder that
 * sets both fields back to null. Both views are required, so bind fails if either id is missing
 * from the layout.
 */
package com.android.maibai;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.bigkoo.convenientbanner.ConvenientBanner;

public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.convenientBanner, "field 'convenientBanner'");
    // The btn_startMainPage view is bound to the field mButton.
    target.convenientBanner = finder.castView(view, R.id.convenientBanner, "field 'convenientBanner'");
    view = finder.findRequiredView(source, R.id.btn_startMainPage, "field 'mButton'");
    target.mButton = finder.castView(view, R.id.btn_startMainPage, "field 'mButton'");
    return unbinder;
  }

  /** Creates a unbinder for the view tree. */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends SplashActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override public final void unbind() {
      // Guards against a repeat unbind: the first call drops the target, so a second one throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.convenientBanner = null;
      target.mButton = null;
    }
  }
}
