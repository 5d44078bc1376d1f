/*
 * Binds PayGuardMonthDialog for ButterKnife by passing the target, finder and source to a
 * DialogUnbinder, which is returned.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DialogUnbinder;

public final class PayGuardMonthDialog_ViewBinder implements ViewBinder<PayGuardMonthDialog> {
  @Override
  public Unbinder bind(Finder finder, PayGuardMonthDialog target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
