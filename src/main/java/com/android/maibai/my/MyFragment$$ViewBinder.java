/*
 * Connects a MyFragment to the views of its inflated layout. bind looks up each view by id through
 * the Finder and casts it into the matching public field of the fragment. For twelve of those
 * views it also installs a debouncing click listener that forwards to onItemClick or onClick. The
 * views that received listeners are recorded on an InnerUnbinder, which bind returns. Calling
 * unbind later removes those listeners and nulls every bound field. bind must run after the layout
 * exists, and unbind may be called only once per bind.
 */
package com.android.maibai.my;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.HorizontalItemView;
import com.android.maibai.my.view.BuyInformationView;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * T is bounded by MyFragment so a subclass of the fragment can reuse these bindings; the fields
 * written here must stay non-private in MyFragment, since they are assigned directly.
 */
public class MyFragment$$ViewBinder<T extends MyFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each view that gets a listener can be recorded on it as
    // soon as it is found; createUnbinder is the hook a subclass can override to supply its own
    // InnerUnbinder.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the layout has no view with this id, and the description string
    // is used only in that error message; a layout missing any of these ids stops binding at that
    // view.
    view = finder.findRequiredView(source, R.id.item_order, "field 'itemMyOrder' and method 'onItemClick'");
    // castView casts the found view to the field's declared type, HorizontalItemView here; a view
    // of another type under this id fails with the same description.
    target.itemMyOrder = finder.castView(view, R.id.item_order, "field 'itemMyOrder'");
    // Recorded so the protected unbind can remove the listener set just below.
    unbinder.itemOrderView = view;
    // All eleven menu rows share this handler, and MyFragment.onItemClick tells them apart by view
    // id, so each id bound here needs a matching case there; the debouncing listener drops further
    // clicks until the main thread runs the re-enable it posts.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_bag, "field 'itemMyBag' and method 'onItemClick'");
    target.itemMyBag = finder.castView(view, R.id.item_bag, "field 'itemMyBag'");
    unbinder.itemBagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_degrees_number, "field 'itemMyDegreesNumber' and method 'onItemClick'");
    target.itemMyDegreesNumber = finder.castView(view, R.id.item_my_degrees_number, "field 'itemMyDegreesNumber'");
    unbinder.itemDegreesNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_address, "field 'itemMyAddress' and method 'onItemClick'");
    target.itemMyAddress = finder.castView(view, R.id.item_my_address, "field 'itemMyAddress'");
    unbinder.itemAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_favor, "field 'itemMyFavor' and method 'onItemClick'");
    target.itemMyFavor = finder.castView(view, R.id.item_my_favor, "field 'itemMyFavor'");
    unbinder.itemFavorView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_client_server_center, "field 'itemClientServerCenter' and method 'onItemClick'");
    target.itemClientServerCenter = finder.castView(view, R.id.item_client_server_center, "field 'itemClientServerCenter'");
    unbinder.itemClientServerCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_user_guide, "field 'itemUserGuide' and method 'onItemClick'");
    target.itemUserGuide = finder.castView(view, R.id.item_user_guide, "field 'itemUserGuide'");
    unbinder.itemUserGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_my_optometrist, "field 'itemOptometrist' and method 'onItemClick'");
    target.itemOptometrist = finder.castView(view, R.id.item_my_optometrist, "field 'itemOptometrist'");
    unbinder.itemOptometristView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_shop_auth, "field 'itemShopAuth' and method 'onItemClick'");
    target.itemShopAuth = finder.castView(view, R.id.item_shop_auth, "field 'itemShopAuth'");
    unbinder.itemShopAuthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_invite_friend, "field 'itemInviteFriend' and method 'onItemClick'");
    target.itemInviteFriend = finder.castView(view, R.id.item_invite_friend, "field 'itemInviteFriend'");
    unbinder.itemInviteFriendView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_system_setting, "field 'itemSystemSetting' and method 'onItemClick'");
    target.itemSystemSetting = finder.castView(view, R.id.item_system_setting, "field 'itemSystemSetting'");
    unbinder.itemSystemSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    // The next four views get no listener, so the unbinder keeps no reference to them and unbind
    // only nulls their fields.
    view = finder.findRequiredView(source, R.id.v_buy_infomation, "field 'buyInformationView'");
    target.buyInformationView = finder.castView(view, R.id.v_buy_infomation, "field 'buyInformationView'");
    view = finder.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName'");
    target.tvUserName = finder.castView(view, R.id.tv_user_name, "field 'tvUserName'");
    view = finder.findRequiredView(source, R.id.ll_login_show, "field 'loginShow'");
    target.loginShow = finder.castView(view, R.id.ll_login_show, "field 'loginShow'");
    view = finder.findRequiredView(source, R.id.rv_unlogin_show, "field 'unLoginShow'");
    target.unLoginShow = finder.castView(view, R.id.rv_unlogin_show, "field 'unLoginShow'");
    // The avatar forwards to onClick rather than onItemClick, where the fragment chooses between
    // the login and profile screens.
    view = finder.findRequiredView(source, R.id.iv_user, "field 'iv_user' and method 'onClick'");
    target.iv_user = finder.castView(view, R.id.iv_user, "field 'iv_user'");
    unbinder.ivUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The caller owns the returned unbinder and calls unbind when the fragment's views go away.
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  /**
   * Holds the target and each view that received a listener, so unbind can undo exactly what bind
   * set up.
   */
  protected static class InnerUnbinder<T extends MyFragment> implements Unbinder {
    /**
     * Set to null after the first unbind; that null is how a repeated unbind call is detected.
     */
    private T target;

    View itemOrderView;

    View itemBagView;

    View itemDegreesNumberView;

    View itemAddressView;

    View itemFavorView;

    View itemClientServerCenterView;

    View itemUserGuideView;

    View itemOptometristView;

    View itemShopAuthView;

    View itemInviteFriendView;

    View itemSystemSettingView;

    View ivUserView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws instead of clearing fields on a target that was already released.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      // The clearing lives in the protected overload so a subclass can extend it while this final
      // method keeps the once-only check.
      unbind(target);
      target = null;
    }

    /**
     * Each listener is removed before the matching field is nulled, so views that outlive the
     * fragment no longer hold listeners that capture the target.
     */
    protected void unbind(T target) {
      itemOrderView.setOnClickListener(null);
      target.itemMyOrder = null;

      itemBagView.setOnClickListener(null);
      target.itemMyBag = null;

      itemDegreesNumberView.setOnClickListener(null);
      target.itemMyDegreesNumber = null;

      itemAddressView.setOnClickListener(null);
      target.itemMyAddress = null;

      itemFavorView.setOnClickListener(null);
      target.itemMyFavor = null;

      itemClientServerCenterView.setOnClickListener(null);
      target.itemClientServerCenter = null;

      itemUserGuideView.setOnClickListener(null);
      target.itemUserGuide = null;

      itemOptometristView.setOnClickListener(null);
      target.itemOptometrist = null;

      itemShopAuthView.setOnClickListener(null);
      target.itemShopAuth = null;

      itemInviteFriendView.setOnClickListener(null);
      target.itemInviteFriend = null;

      itemSystemSettingView.setOnClickListener(null);
      target.itemSystemSetting = null;
      // These four fields never had a listener, so only the fragment's reference is dropped.
      target.buyInformationView = null;
      target.tvUserName = null;
      target.loginShow = null;
      target.unLoginShow = null;
      ivUserView.setOnClickListener(null);
      target.iv_user = null;

    }
  }
}
