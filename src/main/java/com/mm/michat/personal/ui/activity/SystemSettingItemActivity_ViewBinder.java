/*
 * ButterKnife view binder for the activity itself: bind passes the finder, target activity and
 * source to a SystemSettingItemActivityUnbinder and returns that as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingItemActivityUnbinder;

/**
 * Binds the activity's views through SystemSettingItemActivityUnbinder.
 */
public final class SystemSettingItemActivity_ViewBinder implements ViewBinder<SystemSettingItemActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity target, Object source) {
    return new SystemSettingItemActivityUnbinder<>(target, finder, source);
  }
}
