/*
 * Connects ButterKnife to AnchorSettingActivity: bind passes target, finder and source to
 * AnchorSettingActivityUnbinder and returns it as the Unbinder for later release.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorSettingActivityUnbinder;

public final class AnchorSettingActivity_ViewBinder implements ViewBinder<AnchorSettingActivity> {
  @Override public Unbinder bind(Finder finder, AnchorSettingActivity target, Object source) {
    return new AnchorSettingActivityUnbinder<>(target, finder, source);
  }
}
