/*
 * Butter Knife view binder for PayMountsDialog. bind returns a PayMountsDialogBinding built from
 * the target, finder and source as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMountsDialogBinding;

public final class PayMountsDialog_ViewBinder implements ViewBinder<com.mm.michat.zego.dialog.PayMountsDialog> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.zego.dialog.PayMountsDialog target,
      Object source) {
    return new PayMountsDialogBinding<>(target, finder, source);
  }
}
