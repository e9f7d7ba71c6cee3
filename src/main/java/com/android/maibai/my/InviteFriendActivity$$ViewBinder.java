/*
 * Connects the invite screen's views to the activity and routes four clickable views to its single
 * onClick handler. bind looks up each required view by id in the source, stores three of them in
 * the activity's fields and attaches click listeners to the other four. It returns an unbinder
 * that remembers those four views, so it can later clear the fields and detach the listeners. That
 * unbinder may be used only once.
 */
package com.android.maibai.my;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class InviteFriendActivity$$ViewBinder<T extends com.android.maibai.my.InviteFriendActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // The unbinder is created first so that each click view can be recorded in it as soon as it is
    // found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.tv_invite_code, "field 'tvInviteCode'");
    target.tvInviteCode = finder.castView(view, R.id.tv_invite_code, "field 'tvInviteCode'");
    view = finder.findRequiredView(source, R.id.et_invite_code, "field 'etInviteCode'");
    target.etInviteCode = finder.castView(view, R.id.et_invite_code, "field 'etInviteCode'");
    view = finder.findRequiredView(source, R.id.btn_change_invite_code, "method 'onClick'");
    unbinder.btnChangeInviteCodeView = view;
    // ButterKnife's debouncing listener drops a repeat click that comes before the previous one
    // has been handled, so a double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_invite_friends, "method 'onClick'");
    unbinder.ibInviteFriendsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_invite_weixin, "method 'onClick'");
    unbinder.ibInviteWeixinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_submit, "method 'onClick'");
    unbinder.tvSubmitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * This is a protected hook, so a subclass binder can return its own unbinder type.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target until unbind and keeps the four click views, because the target has no fields
   * for them.
   */
  protected static class InnerUnbinder<T extends com.android.maibai.my.InviteFriendActivity> implements Unbinder {
    private T target;

    View btnChangeInviteCodeView;

    View ibInviteFriendsView;

    View ibInviteWeixinView;

    View tvSubmitView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // After the first call the target is null, so a second unbind fails here instead of touching
      // the activity again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * The three view fields are released and every listener set in bind is removed. The click-view
     * fields are filled in bind before it returns, so they are set whenever an unbinder exists.
     */
    protected void unbind(T target) {
      target.topbar = null;
      target.tvInviteCode = null;
      target.etInviteCode = null;
      
      btnChangeInviteCodeView.setOnClickListener(null);

      ibInviteFriendsView.setOnClickListener(null);

      ibInviteWeixinView.setOnClickListener(null);

      tvSubmitView.setOnClickListener(null);

    }
  }
}
