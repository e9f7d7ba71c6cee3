/*
 * Connects the UserInfoActivity's view fields and its click handler to the views of a layout, and
 * returns an object that undoes those links. bind looks up each view by id in source and casts it
 * into the matching public field of target. For the three clickable rows it keeps the view in the
 * unbinder and installs a listener that forwards to target.onClickListener. unbind may run once:
 * it nulls the fields and removes the listeners, and a second call throws IllegalStateException.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.common.view.widget.TopBar;

public class UserInfoActivity$$ViewBinder<T extends UserInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // The unbinder is made first so each clickable view can be stored in it while binding; unbind
    // later needs those references to detach the listeners.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Every lookup here is required, so a missing id makes the finder fail with the quoted
    // description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_head, "field 'tvHead'");
    target.tvHead = finder.castView(view, R.id.tv_head, "field 'tvHead'");
    view = finder.findRequiredView(source, R.id.iv_head, "field 'ivHead'");
    target.ivHead = finder.castView(view, R.id.iv_head, "field 'ivHead'");
    view = finder.findRequiredView(source, R.id.item_nick_name, "field 'item_nick_name' and method 'onClickListener'");
    target.item_nick_name = finder.castView(view, R.id.item_nick_name, "field 'item_nick_name'");
    unbinder.itemNickNameView = view;
    // The debouncing listener drops a tap that arrives too soon after one it has just handled, so
    // a double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    view = finder.findRequiredView(source, R.id.item_real_name, "field 'item_real_name'");
    target.item_real_name = finder.castView(view, R.id.item_real_name, "field 'item_real_name'");
    view = finder.findRequiredView(source, R.id.item_real_name_auth, "field 'item_real_name_auth' and method 'onClickListener'");
    target.item_real_name_auth = finder.castView(view, R.id.item_real_name_auth, "field 'item_real_name_auth'");
    unbinder.itemRealNameAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    // item_head has no field on the activity, so the unbinder is the only place that keeps this
    // view for removing its listener.
    view = finder.findRequiredView(source, R.id.item_head, "method 'onClickListener'");
    unbinder.itemHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onClickListener(view);
      }
    });
    return unbinder;
  }

  /**
   * Subclasses can override this to supply their own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends UserInfoActivity> implements Unbinder {
    private T target;

    View itemNickNameView;

    View itemRealNameAuthView;

    View itemHeadView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so this guard turns a repeated call into a clear
      // exception.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Listeners are removed through the views stored at bind time rather than through target's
     * fields, which also covers item_head.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.tvHead = null;
      target.ivHead = null;
      itemNickNameView.setOnClickListener(null);
      target.item_nick_name = null;
      target.item_real_name = null;
      itemRealNameAuthView.setOnClickListener(null);
      target.item_real_name_auth = null;
      itemHeadView.setOnClickListener(null);
    }
  }
}
