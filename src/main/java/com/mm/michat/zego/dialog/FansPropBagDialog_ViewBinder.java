/*
 * Connects FansPropBagDialog to ButterKnife by handing the target, finder and source to
 * FansPropBagDialogBinding, which returns the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FansPropBagDialogBinding;

public final class FansPropBagDialog_ViewBinder implements ViewBinder<FansPropBagDialog> {
  @Override
  public Unbinder bind(Finder finder, FansPropBagDialog target, Object source) {
    return new FansPropBagDialogBinding<>(target, finder, source);
  }
}
