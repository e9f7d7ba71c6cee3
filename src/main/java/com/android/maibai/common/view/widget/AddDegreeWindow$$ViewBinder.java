/*
 * Connects AddDegreeWindow to its inflated layout under ButterKnife's ViewBinder contract. bind
 * looks up every view by id in the source, stores it in the matching public field of the target,
 * and attaches debouncing click listeners that forward to the target's onClick or onSizeClick.
 * Each view that gets a listener is also kept in an InnerUnbinder. Its unbind later removes those
 * listeners and nulls the target's fields.
 */
package com.android.maibai.common.view.widget;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.my.view.ChangeNumberButton;

public class AddDegreeWindow$$ViewBinder<T extends AddDegreeWindow> implements ViewBinder<T>  {

  /**
   * Handles the views in a fixed order; the first id missing from source makes findRequiredView
   * fail, naming the field or method from the description string, and no later view gets bound.
   */
  @Override public Unbinder bind(Finder finder, T target, Object source) {
    // Obtained through an overridable factory so a subclass binder can return its own
    // InnerUnbinder subclass.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.cnb_left_eye_degree, "field 'leftEyeDegreeBtn' and method 'onSizeClick'");
    target.leftEyeDegreeBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_left_eye_degree, "field 'leftEyeDegreeBtn'");
    // The view is kept in the unbinder so unbind can still clear its listener after the target
    // field has been nulled.
    unbinder.leftEyeDegreeView = view;
    // ButterKnife's debouncing listener collapses rapid repeated taps into one call of doClick,
    // which then calls the target method with the tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cnb_right_eye_degree, "field 'rightDegreeBtn' and method 'onSizeClick'");
    target.rightDegreeBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_right_eye_degree, "field 'rightDegreeBtn'");
    unbinder.rightDegreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cnb_pupil_distance, "field 'pupilDistanceBtn' and method 'onSizeClick'");
    target.pupilDistanceBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_pupil_distance, "field 'pupilDistanceBtn'");
    unbinder.pupilDistanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cnb_left_eye_astigmatism, "field 'leftEyeAstigmatismBtn' and method 'onSizeClick'");
    target.leftEyeAstigmatismBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_left_eye_astigmatism, "field 'leftEyeAstigmatismBtn'");
    unbinder.leftEyeAstigmatismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cnb_right_eye_astigmatism, "field 'rightEyeAstigmatismBtn' and method 'onSizeClick'");
    target.rightEyeAstigmatismBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_right_eye_astigmatism, "field 'rightEyeAstigmatismBtn'");
    unbinder.rightEyeAstigmatismView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cnb_left_eye_axial, "field 'leftEyeAxialBtn' and method 'onSizeClick'");
    target.leftEyeAxialBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_left_eye_axial, "field 'leftEyeAxialBtn'");
    unbinder.leftEyeAxialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.cnb_right_eye_axial, "field 'rightEyeAxialBtn' and method 'onSizeClick'");
    target.rightEyeAxialBtn = (ChangeNumberButton) finder.castView(view, R.id.cnb_right_eye_axial, "field 'rightEyeAxialBtn'");
    unbinder.rightEyeAxialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSizeClick(p0);
      }
    });
    // etSource has a field but no click handler, so the unbinder keeps no view for it; the same
    // holds for llDgressPhoto, ivDegressPhoto and productDetailBottomBar.
    view = finder.findRequiredView(source, R.id.et_source, "field 'etSource'");
    target.etSource = (EditText) finder.castView(view, R.id.et_source, "field 'etSource'");
    view = finder.findRequiredView(source, R.id.btn_commit, "field 'btnCommit' and method 'onClick'");
    target.btnCommit = (Button) finder.castView(view, R.id.btn_commit, "field 'btnCommit'");
    unbinder.btnCommitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_close, "field 'icClose' and method 'onClick'");
    target.icClose = (ImageView) finder.castView(view, R.id.iv_close, "field 'icClose'");
    unbinder.icCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_buy_glass, "field 'tvBuyGlass' and method 'onClick'");
    target.tvBuyGlass = (TextView) finder.castView(view, R.id.tv_buy_glass, "field 'tvBuyGlass'");
    unbinder.tvBuyGlassView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ll_degress_photo, "field 'llDgressPhoto'");
    target.llDgressPhoto = (LinearLayout) finder.castView(view, R.id.ll_degress_photo, "field 'llDgressPhoto'");
    // This view is bound to a field and to two methods, so its one listener calls both.
    view = finder.findRequiredView(source, R.id.tv_upload_photo, "field 'tvDegressPhoto', method 'onClick', and method 'onSizeClick'");
    target.tvDegressPhoto = (TextView) finder.castView(view, R.id.tv_upload_photo, "field 'tvDegressPhoto'");
    unbinder.tvDegressPhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onClick runs before onSizeClick, so the action listener set on the window sees the
        // upload tap first.
        target.onClick(p0);
        target.onSizeClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_degress_photo, "field 'ivDegressPhoto'");
    target.ivDegressPhoto = (ImageView) finder.castView(view, R.id.iv_degress_photo, "field 'ivDegressPhoto'");
    view = finder.findRequiredView(source, R.id.ll_product_detail_bottom_bar, "field 'productDetailBottomBar'");
    target.productDetailBottomBar = (LinearLayout) finder.castView(view, R.id.ll_product_detail_bottom_bar, "field 'productDetailBottomBar'");
    // tv_how_to_see and tv_ok have click methods but no fields, so only the unbinder holds their
    // views.
    view = finder.findRequiredView(source, R.id.tv_how_to_see, "method 'onClick'");
    unbinder.howToSeeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ok, "method 'onClick'");
    unbinder.okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Hook for subclasses; the default keeps a reference to the target until unbind runs.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target plus every view that received a click listener, so bindings can be undone
   * without looking views up again.
   */
  protected static class InnerUnbinder<T extends AddDegreeWindow> implements Unbinder {
    private T target;

    View leftEyeDegreeView;

    View rightDegreeView;

    View pupilDistanceView;

    View leftEyeAstigmatismView;

    View rightEyeAstigmatismView;

    View leftEyeAxialView;

    View rightEyeAxialView;

    View btnCommitView;

    View icCloseView;

    View tvBuyGlassView;

    View tvDegressPhotoView;

    View howToSeeView;

    View okView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    /**
     * A second call finds target null and throws, so each binding can be cleared only once.
     */
    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Nulling target drops the unbinder's reference to the window and marks the bindings as
      // cleared.
      target = null;
    }

    /**
     * Listener-only views lose just their listener, field-only views just have their field nulled,
     * and views with both get both steps.
     */
    protected void unbind(T target) {
      leftEyeDegreeView.setOnClickListener(null);
      target.leftEyeDegreeBtn = null;

      rightDegreeView.setOnClickListener(null);
      target.rightDegreeBtn = null;

      pupilDistanceView.setOnClickListener(null);
      target.pupilDistanceBtn = null;

      leftEyeAstigmatismView.setOnClickListener(null);
      target.leftEyeAstigmatismBtn = null;

      rightEyeAstigmatismView.setOnClickListener(null);
      target.rightEyeAstigmatismBtn = null;

      leftEyeAxialView.setOnClickListener(null);
      target.leftEyeAxialBtn = null;

      rightEyeAxialView.setOnClickListener(null);
      target.rightEyeAxialBtn = null;

      target.etSource = null;

      btnCommitView.setOnClickListener(null);
      target.btnCommit = null;

      icCloseView.setOnClickListener(null);
      target.icClose = null;

      tvBuyGlassView.setOnClickListener(null);
      target.tvBuyGlass = null;

      target.llDgressPhoto = null;

      tvDegressPhotoView.setOnClickListener(null);
      target.tvDegressPhoto = null;

      target.ivDegressPhoto = null;

      target.productDetailBottomBar = null;

      howToSeeView.setOnClickListener(null);

      okView.setOnClickListener(null);

    }
  }
}
