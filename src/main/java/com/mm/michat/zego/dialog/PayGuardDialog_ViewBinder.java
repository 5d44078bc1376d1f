/*
 * Connects PayGuardDialog's @BindView fields to its views by handing the target, finder and source
 * to PayGuardDialogViewBinding.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayGuardDialogViewBinding;

public final class PayGuardDialog_ViewBinder implements ViewBinder<PayGuardDialog> {
  @Override
  public Unbinder bind(Finder finder, PayGuardDialog target, Object source) {
    return new PayGuardDialogViewBinding<>(target, finder, source);
  }
}
