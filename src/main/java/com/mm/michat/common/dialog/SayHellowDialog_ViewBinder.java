/*
 * Butter Knife view binder for SayHellowDialog: bind hands the target, finder and source to
 * SayHellowDialogUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.common.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SayHellowDialogUnbinder;

public final class SayHellowDialog_ViewBinder implements ViewBinder<SayHellowDialog> {
  @Override
  public Unbinder bind(Finder finder, SayHellowDialog target, Object source) {
    return new SayHellowDialogUnbinder<>(target, finder, source);
  }
}
