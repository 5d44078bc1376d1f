/*
 * Butter Knife view binder for TipOnMicDialog; bind passes the target, finder and source to
 * TipOnMicDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TipOnMicDialogBinding;

public final class TipOnMicDialog_ViewBinder implements ViewBinder<TipOnMicDialog> {
  @Override
  public Unbinder bind(Finder finder, final TipOnMicDialog target, Object source) {
    return new TipOnMicDialogBinding<>(target, finder, source);
  }
}
