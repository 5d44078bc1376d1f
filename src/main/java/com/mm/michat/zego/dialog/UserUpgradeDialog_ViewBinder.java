/*
 * ButterKnife view binder for UserUpgradeDialog: bind builds a UserUpgradeDialogBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserUpgradeDialogBinding;

public final class UserUpgradeDialog_ViewBinder implements ViewBinder<UserUpgradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UserUpgradeDialog target, Object source) {
    return new UserUpgradeDialogBinding<>(target, finder, source);
  }
}
