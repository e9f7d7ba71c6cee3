/*
 * Binds the view with id webview from the layout into the fragment's mWebview field, and returns
 * an unbinder that later sets that field back to null. bind looks up the required view by id and
 * casts it to WebView. The returned InnerUnbinder holds the target until its unbind is called
 * once.
 */
package com.android.maibai.common.base;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class WebviewFragment$$ViewBinder<T extends WebviewFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.webview, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview, "field 'mWebview'");
    return unbinder;
  }

  /** Clears the bound views of the target when unbound. */
  protected static class InnerUnbinder<T extends WebviewFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The first call sets target to null, so any later call throws here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mWebview = null;
    }
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }
}
