/*
 * ButterKnife view binder for the settings screen's switch-row holder: bind passes finder, target
 * holder and source to a ButtonViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ButtonViewHolderUnbinder;

public final class SystemSettingItemActivity$SettingButtonViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingButtonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingButtonViewHolder target,
      Object source) {
    return new ButtonViewHolderUnbinder<>(target, finder, source);
  }
}
