/*
 * Butter Knife binder for the settings activity: bind passes the activity, finder and source to
 * SystemSettingActivity2Unbinder and returns it as the binding's Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingActivity2Unbinder;

public final class SystemSettingActivity2_ViewBinder implements ViewBinder<SystemSettingActivity2> {
  @Override
  public Unbinder bind(Finder finder, SystemSettingActivity2 target, Object source) {
    return new SystemSettingActivity2Unbinder<>(target, finder, source);
  }
}
