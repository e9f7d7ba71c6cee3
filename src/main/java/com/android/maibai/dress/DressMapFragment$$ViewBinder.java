/*
 * Connects DressMapFragment to its layout for Butter Knife. bind finds each required view in
 * source by resource id, casts it and stores it in the matching fragment field. It then gives the
 * location and free-get buttons debounced click listeners that both forward to the fragment's
 * onClick. The returned InnerUnbinder holds the fragment and the two button views; its unbind
 * nulls the fields and removes the listeners, and it can run only once.
 */
package com.android.maibai.dress;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.amap.api.maps.TextureMapView;
import com.android.maibai.R;

public class DressMapFragment$$ViewBinder<T extends DressMapFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws when the id is absent from source; the quoted text names the field
    // in that error.
    view = finder.findRequiredView(source, R.id.mapview, "field 'mMapView'");
    target.mMapView = finder.<TextureMapView>castView(view, R.id.mapview, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.rg_check_group, "field 'checkGroup'");
    target.checkGroup = finder.<RadioGroup>castView(view, R.id.rg_check_group, "field 'checkGroup'");
    view = finder.findRequiredView(source, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    target.rlBottomBar = finder.<RelativeLayout>castView(view, R.id.rl_bottom_bar, "field 'rlBottomBar'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.<TextView>castView(view, R.id.tv_address, "field 'tvAddress'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.<TextView>castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.<TextView>castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.<TextView>castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.remark_layout, "field 'remarkLayout'");
    target.remarkLayout = finder.<LinearLayout>castView(view, R.id.remark_layout, "field 'remarkLayout'");
    // The button has no fragment field; the view is kept in the unbinder only so its listener can
    // be removed on unbind.
    view = finder.findRequiredView(source, R.id.btn_location, "method 'onClick'");
    unbinder.btnLocation = view;
    // DebouncingOnClickListener drops a further click that arrives before the previous one's reset
    // has run, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_free_get, "method 'onClick'");
    unbinder.btnFreeGet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    return unbinder;
  }

  /**
   * Overridable so a subclass binder can supply its own InnerUnbinder.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends DressMapFragment> implements Unbinder {
    private T target;

    View btnLocation;

    View btnFreeGet;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target doubles as the bound flag: it is null after the first unbind, so a second call
      // throws.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mMapView = null;
      target.checkGroup = null;
      target.rlBottomBar = null;
      target.tvAddress = null;
      target.tvName = null;
      target.tvDistance = null;
      target.tvPhone = null;
      target.remarkLayout = null;

      // Listeners are removed from the retained button views so those views no longer call into
      // the fragment.
      btnLocation.setOnClickListener(null);
      btnFreeGet.setOnClickListener(null);
    }
  }
}
