package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder;

/**
 * Binds the activity's views through ActivityUnbinder.
 */
public final class SystemSettingItemActivity_ViewBinder implements ViewBinder<SystemSettingItemActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingItemActivity target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
