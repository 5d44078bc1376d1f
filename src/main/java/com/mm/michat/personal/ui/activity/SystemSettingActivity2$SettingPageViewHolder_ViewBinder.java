/*
 * Butter Knife binder for a settings-list row holder: bind passes the target holder, finder and
 * source to SettingPageViewHolderUnbinder and returns it as the Unbinder for that binding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingPageViewHolderUnbinder;

public final class SystemSettingActivity2$SettingPageViewHolder_ViewBinder implements ViewBinder<SystemSettingActivity2.SettingPageViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2.SettingPageViewHolder target,
      Object source) {
    return new SettingPageViewHolderUnbinder<>(target, finder, source);
  }
}
