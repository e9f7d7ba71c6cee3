/*
 * Binds the seven view fields of the appointment list item holder to the views found by id in a
 * source, and returns an unbinder that clears them again. bind looks up each required view, casts
 * it to the field's type and assigns it. createUnbinder is an overridable hook that supplies the
 * unbinder. InnerUnbinder keeps the target until unbind is called, then nulls all seven fields and
 * drops its own reference, so the holder is not kept alive by the binder.
 */
package com.android.maibai.dress.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.android.maibai.R;
import com.android.maibai.common.view.widget.DrawableTextView;

public class MakeAnAppointmentListAdapter$ViewHolder$$ViewBinder<T extends MakeAnAppointmentListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView throws if the id is missing from the source, and the quoted field name
    // appears in that error; castView fails the same way if the view is not of the field's type.
    view = finder.findRequiredView(source, R.id.iv_image, "field 'ivImage'");
    target.ivImage = finder.castView(view, R.id.iv_image, "field 'ivImage'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
    target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
    view = finder.findRequiredView(source, R.id.tv_attestation, "field 'tvAttestation'");
    target.tvAttestation = finder.castView(view, R.id.tv_attestation, "field 'tvAttestation'");
    view = finder.findRequiredView(source, R.id.tv_distance, "field 'tvDistance'");
    target.tvDistance = finder.castView(view, R.id.tv_distance, "field 'tvDistance'");
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'tvPhone'");
    target.tvPhone = finder.castView(view, R.id.tv_phone, "field 'tvPhone'");
    view = finder.findRequiredView(source, R.id.tv_org_name, "field 'tvOrgName'");
    target.tvOrgName = finder.castView(view, R.id.tv_org_name, "field 'tvOrgName'");
    view = finder.findRequiredView(source, R.id.tv_address, "field 'tvAddress'");
    target.tvAddress = finder.castView(view, R.id.tv_address, "field 'tvAddress'");
    return unbinder;
  }

  /**
   * Subclasses can override this hook to return an unbinder that clears more fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends MakeAnAppointmentListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // target is nulled after the first unbind, so a second call throws instead of clearing
      // fields twice.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the fields that bind assigned, so the views can be collected once the holder
     * is recycled.
     */
    protected void unbind(T target) {
      target.ivImage = null;
      target.tvName = null;
      target.tvAttestation = null;
      target.tvDistance = null;
      target.tvPhone = null;
      target.tvOrgName = null;
      target.tvAddress = null;
    }
  }
}
