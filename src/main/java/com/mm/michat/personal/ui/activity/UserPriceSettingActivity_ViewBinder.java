/*
 * ButterKnife view binder for UserPriceSettingActivity: bind passes the finder, target activity
 * and source to UserPriceSettingBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserPriceSettingBinding;

public final class UserPriceSettingActivity_ViewBinder implements ViewBinder<UserPriceSettingActivity> {
  @Override
  public Unbinder bind(Finder finder, UserPriceSettingActivity target, Object source) {
    return new UserPriceSettingBinding<>(target, finder, source);
  }
}
