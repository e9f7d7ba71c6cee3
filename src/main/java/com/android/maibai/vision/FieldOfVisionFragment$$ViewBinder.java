/*
 * Looks up the fragment's three views by resource id, casts them into its public fields, and
 * returns an unbinder that later sets the same fields back to null. bind has to run before the
 * fragment touches those fields, and the returned unbinder can be used only once.
 */
package com.android.maibai.vision;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.TopBar;

public class FieldOfVisionFragment$$ViewBinder<T extends FieldOfVisionFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created before any lookup so that it holds the target whose fields it will
    // later clear.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.topbar, "field 'mTopBar'");
    target.mTopBar = finder.castView(view, R.id.topbar, "field 'mTopBar'");
    view = finder.findRequiredView(source, R.id.rg_vision_check, "field 'rgVisionCheck'");
    target.rgVisionCheck = finder.castView(view, R.id.rg_vision_check, "field 'rgVisionCheck'");
    view = finder.findRequiredView(source, R.id.rv_vision_list, "field 'visionListView'");
    target.visionListView = finder.castView(view, R.id.rv_vision_list, "field 'visionListView'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends FieldOfVisionFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A null target means unbind already ran, so a second call fails here instead of clearing
      // twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference makes any later unbind() hit the check above.
      target = null;
    }

    protected void unbind(T target) {
      target.mTopBar = null;
      target.rgVisionCheck = null;
      target.visionListView = null;
    }
  }
}
