/*
 * Wires the fragment's layout views and its three buttons to the fragment, and later undoes that
 * wiring. bind looks up each required view by id in the source, casts it to the field's type and
 * assigns it on the target. Each button gets a debounced listener that forwards to the target's
 * single onClick(View), and the button views are kept on the unbinder because the target has no
 * fields for them. The returned unbinder holds the target until unbind clears its fields and
 * listeners; a second unbind throws.
 */
package com.android.maibai.favor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.NoScrollGridView;

public class FavorGlassFragment$$ViewBinder<T extends FavorGlassFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each button view can be stored on it as soon as its
    // listener is set.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails, using the description string, when the id is absent, so every one of
    // these views must exist in the fragment's layout.
    view = finder.findRequiredView(source, R.id.empty_layout, "field 'emptyLayout'");
    target.emptyLayout = (LinearLayout) finder.castView(view, R.id.empty_layout, "field 'emptyLayout'");
    view = finder.findRequiredView(source, R.id.upload_layout, "field 'uploadLayout'");
    target.uploadLayout = (ScrollView) finder.castView(view, R.id.upload_layout, "field 'uploadLayout'");
    view = finder.findRequiredView(source, R.id.main_layout, "field 'mainLayout'");
    target.mainLayout = (RelativeLayout) finder.castView(view, R.id.main_layout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.list_layout, "field 'listLayout'");
    target.listLayout = (RecyclerView) finder.castView(view, R.id.list_layout, "field 'listLayout'");
    view = finder.findRequiredView(source, R.id.sp_card_type, "field 'spCardType'");
    target.spCardType = (Spinner) finder.castView(view, R.id.sp_card_type, "field 'spCardType'");
    view = finder.findRequiredView(source, R.id.et_degrees_number, "field 'etDegreesNumber'");
    target.etDegreesNumber = (EditText) finder.castView(view, R.id.et_degrees_number, "field 'etDegreesNumber'");
    view = finder.findRequiredView(source, R.id.gv_images, "field 'uploadGridView'");
    target.uploadGridView = (NoScrollGridView) finder.castView(view, R.id.gv_images, "field 'uploadGridView'");
    view = finder.findRequiredView(source, R.id.btn_upload_glass, "method 'onClick'");
    unbinder.btnUploadGlass = view;
    // The same target.onClick(View) serves all three buttons; the target tells them apart by the
    // clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_confirm, "method 'onClick'");
    unbinder.btnConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_upload_glass_has, "method 'onClick'");
    unbinder.btnUploadGlassHas = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable factory, so a subclass can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FavorGlassFragment> implements Unbinder {
    /**
     * Non-null from construction until the first unbind; null afterwards marks the bindings as
     * cleared.
     */
    private T target;

    View btnUploadGlass;

    View btnConfirm;

    View btnUploadGlassHas;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields are reset, so any later unbind call fails the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.emptyLayout = null;
      target.uploadLayout = null;
      target.mainLayout = null;
      target.listLayout = null;
      target.spCardType = null;
      target.etDegreesNumber = null;
      target.uploadGridView = null;

      // Button listeners are removed through the views saved during bind, since the target keeps
      // no references to those buttons.
      btnUploadGlass.setOnClickListener(null);
      btnConfirm.setOnClickListener(null);
      btnUploadGlassHas.setOnClickListener(null);
    }
  }
}
