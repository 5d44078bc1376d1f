/*
 * ButterKnife view binder for the header row holder: bind passes finder, target holder and source
 * to a SettingTopViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingTopViewHolderBinding;

public final class SystemSettingItemActivity$SettingTopViewHolder_ViewBinder implements ViewBinder<SystemSettingItemActivity.SettingTopViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity.SettingTopViewHolder target,
      Object source) {
    return new SettingTopViewHolderBinding<>(target, finder, source);
  }
}
