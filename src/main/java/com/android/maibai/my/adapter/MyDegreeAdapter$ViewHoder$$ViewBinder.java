/*
 * Connects the twelve fields of a MyDegreeAdapter row holder to views in the row and clears them
 * again. bind resolves each id in the source and casts the view to the field's declared type: ten
 * TextViews and two DrawableTextView buttons. It stores each view on the holder and then returns
 * an InnerUnbinder that keeps the holder. Calling unbind on that object nulls all twelve fields
 * and drops the holder, so it can succeed only once.
 */
package com.android.maibai.my.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;

public class MyDegreeAdapter$ViewHoder$$ViewBinder<T extends MyDegreeAdapter.ViewHoder> implements ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup; if a lookup throws partway, this unbinder is never returned and
    // the fields already set stay assigned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // The quoted text names the field in the error reported when the id is absent from the row or
    // the view does not match the field type.
    view = finder.findRequiredView(source, R.id.tv_index, "field 'tvIndex'");
    target.tvIndex = finder.castView(view, R.id.tv_index, "field 'tvIndex'");
    view = finder.findRequiredView(source, R.id.tv_save_date, "field 'tvSaveDate'");
    target.tvSaveDate = finder.castView(view, R.id.tv_save_date, "field 'tvSaveDate'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_degree, "field 'tvLeftEyeDegree'");
    target.tvLeftEyeDegree = finder.castView(view, R.id.tv_left_eye_degree, "field 'tvLeftEyeDegree'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_degree, "field 'tvRightEyeDegree'");
    target.tvRightEyeDegree = finder.castView(view, R.id.tv_right_eye_degree, "field 'tvRightEyeDegree'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_light, "field 'tvLeftEyeLight'");
    target.tvLeftEyeLight = finder.castView(view, R.id.tv_left_eye_light, "field 'tvLeftEyeLight'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_light, "field 'tvRightEyeLight'");
    target.tvRightEyeLight = finder.castView(view, R.id.tv_right_eye_light, "field 'tvRightEyeLight'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_local, "field 'tvLeftEyeLocal'");
    target.tvLeftEyeLocal = finder.castView(view, R.id.tv_left_eye_local, "field 'tvLeftEyeLocal'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_local, "field 'tvRightEyeLocal'");
    target.tvRightEyeLocal = finder.castView(view, R.id.tv_right_eye_local, "field 'tvRightEyeLocal'");
    view = finder.findRequiredView(source, R.id.tv_eye_distance, "field 'tvEyeDistance'");
    target.tvEyeDistance = finder.castView(view, R.id.tv_eye_distance, "field 'tvEyeDistance'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    // The delete and edit buttons are cast to DrawableTextView, so the layout must use that widget
    // for these ids.
    view = finder.findRequiredView(source, R.id.tv_delect, "field 'tvDelect'");
    target.tvDelect = finder.castView(view, R.id.tv_delect, "field 'tvDelect'");
    view = finder.findRequiredView(source, R.id.tv_edit, "field 'tvEdit'");
    target.tvEdit = finder.castView(view, R.id.tv_edit, "field 'tvEdit'");
    return unbinder;
  }

  /**
   * Protected hook: a subclass binder can return its own InnerUnbinder subclass that also clears
   * added fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  /**
   * Generic over the holder type, so the same unbinder also serves subclasses of ViewHoder.
   */
  protected static class InnerUnbinder<T extends MyDegreeAdapter.ViewHoder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * The null check turns a second unbind into an IllegalStateException instead of a silent
     * repeat.
     */
    @Override public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields bind assigns; protected so a subclass can clear more and then call
     * this one.
     */
    protected void unbind(T target) {
      target.tvIndex = null;
      target.tvSaveDate = null;
      target.tvLeftEyeDegree = null;
      target.tvRightEyeDegree = null;
      target.tvLeftEyeLight = null;
      target.tvRightEyeLight = null;
      target.tvLeftEyeLocal = null;
      target.tvRightEyeLocal = null;
      target.tvEyeDistance = null;
      target.tvAddress = null;
      target.tvDelect = null;
      target.tvEdit = null;
    }
  }
}
