/*
 * Supplies ButterKnife with GuardDialog's binding: bind wraps target, finder and source in a
 * GuardDialogViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardDialogViewBinding;

public final class GuardDialog_ViewBinder implements ViewBinder<GuardDialog> {
  @Override
  public Unbinder bind(Finder finder, GuardDialog target, Object source) {
    return new GuardDialogViewBinding<>(target, finder, source);
  }
}
