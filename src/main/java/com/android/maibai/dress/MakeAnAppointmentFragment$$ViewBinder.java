/*
 * Binds nothing: bind returns Butter Knife's shared empty Unbinder, so unbinding this fragment has
 * no effect.
 */
package com.android.maibai.dress;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public class MakeAnAppointmentFragment$$ViewBinder<T extends MakeAnAppointmentFragment> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    return Unbinder.EMPTY;
  }
}
