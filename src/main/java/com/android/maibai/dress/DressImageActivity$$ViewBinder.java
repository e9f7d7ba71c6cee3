/*
 * Attaches the six view fields of a DressImageActivity to views found by resource id in the given
 * source, and returns an Unbinder that clears them again. bind looks up each view, casts it to the
 * field's declared type and assigns it. The InnerUnbinder keeps the target only until unbind is
 * called, which may happen once.
 */
package com.android.maibai.dress;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class DressImageActivity$$ViewBinder<T extends DressImageActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created before the lookups but holds only the target, so the order does not
    // affect which fields get set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView is used for every field, so a layout without one of these ids makes bind
    // fail instead of leaving that field null.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.recyclerView, "field 'recyclerView'");
    target.recyclerView = finder.castView(view, R.id.recyclerView, "field 'recyclerView'");
    view = finder.findRequiredView(source, R.id.i_dress_tv, "field 'i_dress_tv'");
    target.i_dress_tv = finder.castView(view, R.id.i_dress_tv, "field 'i_dress_tv'");
    view = finder.findRequiredView(source, R.id.re2, "field 're2'");
    target.re2 = finder.castView(view, R.id.re2, "field 're2'");
    view = finder.findRequiredView(source, R.id.image_boy, "field 'image_boy'");
    target.image_boy = finder.castView(view, R.id.image_boy, "field 'image_boy'");
    view = finder.findRequiredView(source, R.id.image_girl, "field 'image_girl'");
    target.image_girl = finder.castView(view, R.id.image_girl, "field 'image_girl'");
    return unbinder;
  }

  /**
   * Protected so a subclass binder can return an unbinder that also clears its own fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DressImageActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // Clearing target after the first call makes a second unbind throw, and the activity is no
      // longer referenced from here.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Nulls exactly the fields that bind set, so the views are no longer held through the
     * activity.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.recyclerView = null;
      target.i_dress_tv = null;
      target.re2 = null;
      target.image_boy = null;
      target.image_girl = null;
    }
  }
}
