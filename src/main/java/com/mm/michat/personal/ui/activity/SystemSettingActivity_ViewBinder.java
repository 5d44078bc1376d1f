/*
 * Butter Knife binder for SystemSettingActivity: bind passes the activity, finder and source to
 * SystemSettingActivityUnbinder and returns that Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingActivityUnbinder;

public final class SystemSettingActivity_ViewBinder implements ViewBinder<SystemSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity target, Object source) {
    return new SystemSettingActivityUnbinder<>(target, finder, source);
  }
}
