/*
 * Gives ButterKnife the ViewBinder for LockSelfAccountDialog: bind passes the target, finder and
 * source to a new LockSelfAccountDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LockSelfAccountDialogBinding;

public final class LockSelfAccountDialog_ViewBinder implements ViewBinder<LockSelfAccountDialog> {
  @Override
  public Unbinder bind(Finder finder, LockSelfAccountDialog target, Object source) {
    return new LockSelfAccountDialogBinding<>(target, finder, source);
  }
}
