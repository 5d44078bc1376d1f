/*
 * Hands ButterKnife's bind request for a CheckOnMicSingleDialog to CheckOnMicSingleDialogBinder,
 * passing the target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CheckOnMicSingleDialogBinder;

public final class CheckOnMicSingleDialog_ViewBinder implements ViewBinder<CheckOnMicSingleDialog> {
  @Override
  public Unbinder bind(Finder finder, CheckOnMicSingleDialog target, Object source) {
    return new CheckOnMicSingleDialogBinder<CheckOnMicSingleDialog>(target, finder, source);
  }
}
