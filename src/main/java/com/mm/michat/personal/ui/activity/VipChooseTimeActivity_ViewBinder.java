/*
 * Binds a VipChooseTimeActivity by passing the target, finder and source to a
 * VipChooseTimeActivityUnbinder and returning it as the activity's Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipChooseTimeActivityUnbinder;

public final class VipChooseTimeActivity_ViewBinder implements ViewBinder<VipChooseTimeActivity> {

  @Override
  public Unbinder bind(Finder finder, VipChooseTimeActivity target, Object source) {
    return new VipChooseTimeActivityUnbinder<>(target, finder, source);
  }
}
