/*
 * Hands ButterKnife's bind request for a BlindDateTipsDialog to BlindDateTipsDialogBinding,
 * passing the target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateTipsDialogBinding;

public final class BlindDateTipsDialog_ViewBinder implements ViewBinder<BlindDateTipsDialog> {
  @Override
  public Unbinder bind(Finder finder, BlindDateTipsDialog target, Object source) {
    return new BlindDateTipsDialogBinding<BlindDateTipsDialog>(target, finder, source);
  }
}
