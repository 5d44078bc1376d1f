/*
 * ButterKnife ViewBinder for SettingListViewHolder: bind passes the target, finder and source to a
 * new SettingListViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingListViewHolderUnbinder;

public final class SettingListViewHolder_ViewBinder implements ViewBinder<SettingListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SettingListViewHolder target, Object source) {
    return new SettingListViewHolderUnbinder<SettingListViewHolder>(target, finder, source);
  }
}
