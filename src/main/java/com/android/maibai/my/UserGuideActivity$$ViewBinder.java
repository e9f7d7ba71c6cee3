/*
 * Connects UserGuideActivity to its layout. bind finds the top bar and ten guide entries in source
 * and stores each in its activity field. Every entry gets a debounced click listener that forwards
 * to target.onClick, where the view id picks the action. The returned InnerUnbinder keeps its own
 * reference to each entry view, so unbind can detach the listeners and null all eleven activity
 * fields. unbind is valid once per bind.
 */
package com.android.maibai.my;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class UserGuideActivity$$ViewBinder<T extends UserGuideActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, final T target, Object source) {
    // Created before any lookup so each entry view can be stored on it right after it is found.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails with a message naming the field when the layout lacks the id, so
    // every id used below must exist in the bound layout.
    view = finder.findRequiredView(source, R.id.topbar, "field 'topbar'");
    target.topbar = finder.castView(view, R.id.topbar, "field 'topbar'");
    view = finder.findRequiredView(source, R.id.item_glass_quality, "field 'itemGlassQuality' and method 'onClick'");
    target.itemGlassQuality = finder.castView(view, R.id.item_glass_quality, "field 'itemGlassQuality'");
    // The raw view is kept as well as the cast field, because unbind nulls the activity field but
    // still needs the view to remove its listener.
    unbinder.glassQualityView = view;
    // Quick repeated taps are ignored by the debouncing listener, so a double tap does not start
    // two navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_cash_explain, "field 'itemCashExplain' and method 'onClick'");
    target.itemCashExplain = finder.castView(view, R.id.item_cash_explain, "field 'itemCashExplain'");
    unbinder.cashExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The id item_topup_exlain and the field name itemTopupExplain must match the layout and the
    // activity exactly as written here.
    view = finder.findRequiredView(source, R.id.item_topup_exlain, "field 'itemTopupExplain' and method 'onClick'");
    target.itemTopupExplain = finder.castView(view, R.id.item_topup_exlain, "field 'itemTopupExplain'");
    unbinder.topupExplainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_regist_and_account, "field 'itemRegistAndAccount' and method 'onClick'");
    target.itemRegistAndAccount = finder.castView(view, R.id.item_regist_and_account, "field 'itemRegistAndAccount'");
    unbinder.registAndAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_make_optometry, "field 'itemMakeOptometry' and method 'onClick'");
    target.itemMakeOptometry = finder.castView(view, R.id.item_make_optometry, "field 'itemMakeOptometry'");
    unbinder.makeOptometryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The field name itemSendAndEaxamine is used as declared on the activity; the quoted text only
    // labels the field in error messages.
    view = finder.findRequiredView(source, R.id.item_send_and_examine, "field 'itemSendAndEaxamine' and method 'onClick'");
    target.itemSendAndEaxamine = finder.castView(view, R.id.item_send_and_examine, "field 'itemSendAndEaxamine'");
    unbinder.sendAndExamineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_free_give, "field 'itemFreeGive' and method 'onClick'");
    target.itemFreeGive = finder.castView(view, R.id.item_free_give, "field 'itemFreeGive'");
    unbinder.freeGiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_loose_change, "field 'itemLooseChange' and method 'onClick'");
    target.itemLooseChange = finder.castView(view, R.id.item_loose_change, "field 'itemLooseChange'");
    unbinder.looseChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_service_agreement, "field 'itemServiceAgreement' and method 'onClick'");
    target.itemServiceAgreement = finder.castView(view, R.id.item_service_agreement, "field 'itemServiceAgreement'");
    unbinder.serviceAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.item_about_maibai, "field 'itemAboutMaibai' and method 'onClick'");
    target.itemAboutMaibai = finder.castView(view, R.id.item_about_maibai, "field 'itemAboutMaibai'");
    unbinder.aboutMaibaiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // All ten entries share target.onClick, so a new entry needs both a binding here and a case
    // there.
    return unbinder;
  }

  /**
   * Protected hook so a subclass binder can supply its own unbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends UserGuideActivity> implements Unbinder {
    /**
     * Non-null from construction until unbind, which is what the check in unbind() relies on.
     */
    private T target;

    /**
     * Entry views kept only for detaching listeners. They are set during bind, so unbind must
     * follow a completed bind or these are null.
     */
    View glassQualityView;
    View cashExplainView;
    View topupExplainView;
    View registAndAccountView;
    View makeOptometryView;
    View sendAndExamineView;
    View freeGiveView;
    View looseChangeView;
    View serviceAgreementView;
    View aboutMaibaiView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call throws rather than repeating the clears on an already released activity.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Cleared after the fields so the unbinder no longer holds the activity.
      target = null;
    }

    protected void unbind(T target) {
      target.topbar = null;
      // Each listener is removed through the view held here, not through the activity field, so
      // clearing the field in the same pair does not affect it.
      glassQualityView.setOnClickListener(null);
      target.itemGlassQuality = null;
      cashExplainView.setOnClickListener(null);
      target.itemCashExplain = null;
      topupExplainView.setOnClickListener(null);
      target.itemTopupExplain = null;
      registAndAccountView.setOnClickListener(null);
      target.itemRegistAndAccount = null;
      makeOptometryView.setOnClickListener(null);
      target.itemMakeOptometry = null;
      sendAndExamineView.setOnClickListener(null);
      target.itemSendAndEaxamine = null;
      freeGiveView.setOnClickListener(null);
      target.itemFreeGive = null;
      looseChangeView.setOnClickListener(null);
      target.itemLooseChange = null;
      serviceAgreementView.setOnClickListener(null);
      target.itemServiceAgreement = null;
      aboutMaibaiView.setOnClickListener(null);
      target.itemAboutMaibai = null;
    }
  }
}
