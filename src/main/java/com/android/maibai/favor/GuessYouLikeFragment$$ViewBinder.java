/*
 * Binds the list view and the empty-info text view to the fragment's two fields through Butter
 * Knife's Finder, and returns an unbinder that clears both. bind must run before unbind, and the
 * target is cleared after the first unbind, so a second call throws.
 */
package com.android.maibai.favor;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;

public class GuessYouLikeFragment$$ViewBinder<T extends GuessYouLikeFragment> implements ViewBinder<T> {

  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Both views are required; a missing id or a wrong view type makes bind fail with a message
    // naming the field.
    view = finder.findRequiredView(source, R.id.rv_favor_list, "field 'rvFavorListView'");
    target.rvFavorListView = finder.castView(view, R.id.rv_favor_list, "field 'rvFavorListView'");
    view = finder.findRequiredView(source, R.id.empty_info, "field 'tvEmptyInfo'");
    target.tvEmptyInfo = finder.castView(view, R.id.empty_info, "field 'tvEmptyInfo'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GuessYouLikeFragment> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears both fields so the fragment no longer holds the old views.
     */
    protected void unbind(T target) {
      target.rvFavorListView = null;
      target.tvEmptyInfo = null;
    }
  }
}
