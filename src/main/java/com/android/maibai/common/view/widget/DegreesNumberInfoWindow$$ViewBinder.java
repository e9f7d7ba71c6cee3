/*
 * Fills the view fields of a DegreesNumberInfoWindow from a source view and clears them later.
 * bind looks up each required id in the source through the Finder, casts it to the field's type
 * and stores it on the target. It then returns an unbinder that holds that target. The unbinder
 * nulls the same nine fields once, and a second unbind throws.
 */
package com.android.maibai.common.view.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class DegreesNumberInfoWindow$$ViewBinder<T extends com.android.maibai.common.view.widget.DegreesNumberInfoWindow> implements ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so an id missing from the source fails binding here rather
   * than leaving a null field. The quoted field name is used in that error message.
   */
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup and returned at the end; subclasses can override
    // createUnbinder to supply their own.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_close, "field 'icClose'");
    target.icClose = finder.castView(view, R.id.iv_close, "field 'icClose'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_degree, "field 'tv_left_eye_degree'");
    target.tv_left_eye_degree = finder.castView(view, R.id.tv_left_eye_degree, "field 'tv_left_eye_degree'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_degree, "field 'tv_right_eye_degree'");
    target.tv_right_eye_degree = finder.castView(view, R.id.tv_right_eye_degree, "field 'tv_right_eye_degree'");
    view = finder.findRequiredView(source, R.id.tv_eye_distance, "field 'tv_eye_distance'");
    target.tv_eye_distance = finder.castView(view, R.id.tv_eye_distance, "field 'tv_eye_distance'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_astigmatism, "field 'tv_left_eye_astigmatism'");
    target.tv_left_eye_astigmatism = finder.castView(view, R.id.tv_left_eye_astigmatism, "field 'tv_left_eye_astigmatism'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_astigmatism, "field 'tv_right_eye_astigmatism'");
    target.tv_right_eye_astigmatism = finder.castView(view, R.id.tv_right_eye_astigmatism, "field 'tv_right_eye_astigmatism'");
    view = finder.findRequiredView(source, R.id.tv_left_eye_axial, "field 'tv_left_eye_axial'");
    target.tv_left_eye_axial = finder.castView(view, R.id.tv_left_eye_axial, "field 'tv_left_eye_axial'");
    view = finder.findRequiredView(source, R.id.tv_right_eye_axial, "field 'tv_right_eye_axial'");
    target.tv_right_eye_axial = finder.castView(view, R.id.tv_right_eye_axial, "field 'tv_right_eye_axial'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tv_address'");
    target.tv_address = finder.castView(view, R.id.tv_address, "field 'tv_address'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends com.android.maibai.common.view.widget.DegreesNumberInfoWindow> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the "still bound" flag. It is cleared after the fields are nulled, so a
      // repeated unbind throws IllegalStateException.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigns; a field added to bind must be nulled here too.
     */
    protected void unbind(T target) {
      target.icClose = null;
      target.tv_left_eye_degree = null;
      target.tv_right_eye_degree = null;
      target.tv_eye_distance = null;
      target.tv_left_eye_astigmatism = null;
      target.tv_right_eye_astigmatism = null;
      target.tv_left_eye_axial = null;
      target.tv_right_eye_axial = null;
      target.tv_address = null;
    }
  }
}
