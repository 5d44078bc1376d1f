/*
 * Hands ButterKnife a binding object that connects RemindAccountKickoutDialog's annotated views
 * and click handlers to the given source.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RemindAccountKickoutDialogViewBinding;

public final class RemindAccountKickoutDialog_ViewBinder implements ViewBinder<RemindAccountKickoutDialog> {
  @Override
  public Unbinder bind(Finder finder, RemindAccountKickoutDialog target, Object source) {
    return new RemindAccountKickoutDialogViewBinding<>(target, finder, source);
  }
}
