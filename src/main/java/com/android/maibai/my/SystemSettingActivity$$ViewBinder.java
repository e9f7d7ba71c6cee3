/*
 * Wires the settings screen's views into the activity's fields and gives five views debounced
 * click handlers that all forward to the activity's onClick. The top bar and root layout are only
 * assigned to fields. The four item rows get a field and a listener each. The exit-login button
 * gets only a listener and has no field. The returned InnerUnbinder keeps each view that has a
 * listener so unbind can detach it, and it refuses a second unbind.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;

public class SystemSettingActivity$$ViewBinder<T extends SystemSettingActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topBar'");
    target.topBar = finder.castView(view, R.id.topbar, "field 'topBar'");
    // The description names both a field and a method because this row is stored in itemClearCache
    // and also wired to onClick.
    view = finder.findRequiredView(source, R.id.item_clear_cache, "field 'itemClearCache' and method 'onClick'");
    target.itemClearCache = finder.castView(view, R.id.item_clear_cache, "field 'itemClearCache'");
    // Kept separately from the activity field so the listener can still be removed after the field
    // is nulled.
    unbinder.itemClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_account_safety, "field 'itemAccountSafety' and method 'onClick'");
    target.itemAccountSafety = finder.castView(view, R.id.item_account_safety, "field 'itemAccountSafety'");
    unbinder.itemAccountSafetyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_feedback, "field 'itemFeedback' and method 'onClick'");
    target.itemFeedback = finder.castView(view, R.id.item_feedback, "field 'itemFeedback'");
    unbinder.itemFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_share_app, "field 'itemShareApp' and method 'onClick'");
    target.itemShareApp = finder.castView(view, R.id.item_share_app, "field 'itemShareApp'");
    unbinder.itemShareAppView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root layout is later used as the parent and anchor for the share popup.
    view = finder.findRequiredView(source, R.id.rootview, "field 'rootView'");
    target.rootView = finder.castView(view, R.id.rootview, "field 'rootView'");
    // The exit button is looked up only to attach a listener, so nothing is assigned on the
    // target.
    view = finder.findRequiredView(source, R.id.btn_exit_login, "method 'onClick'");
    // This stored view is the only handle on the exit button, so unbind depends on it to detach
    // that listener.
    unbinder.exitLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller must keep this unbinder and call unbind once to release the views.
    return unbinder;
  }

  /**
   * Creation sits in an overridable method, so a subclass binder can return an unbinder that
   * clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends SystemSettingActivity> implements Unbinder {
    private T target;

    View itemClearCacheView;

    View itemAccountSafetyView;

    View itemFeedbackView;

    View itemShareAppView;

    View exitLoginView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first call, so any later call throws instead of clearing again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before or alongside its field, because the anonymous listeners
     * capture the activity.
     */
    protected void unbind(T target) {
      target.topBar = null;
      itemClearCacheView.setOnClickListener(null);
      target.itemClearCache = null;
      itemAccountSafetyView.setOnClickListener(null);
      target.itemAccountSafety = null;
      itemFeedbackView.setOnClickListener(null);
      target.itemFeedback = null;
      itemShareAppView.setOnClickListener(null);
      target.itemShareApp = null;
      target.rootView = null;
      // The exit button has no field to clear, so removing its listener is the only cleanup it
      // needs.
      exitLoginView.setOnClickListener(null);
    }
  }
}
