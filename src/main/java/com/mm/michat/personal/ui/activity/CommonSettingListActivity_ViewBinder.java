/*
 * Creates the CommonSettingListActivity_ViewBinding that performs ButterKnife view binding for a
 * CommonSettingListActivity target from the given finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonSettingListActivity_ViewBinding;

public final class CommonSettingListActivity_ViewBinder implements ViewBinder<CommonSettingListActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonSettingListActivity target, Object source) {
    return new CommonSettingListActivity_ViewBinding<>(target, finder, source);
  }
}
