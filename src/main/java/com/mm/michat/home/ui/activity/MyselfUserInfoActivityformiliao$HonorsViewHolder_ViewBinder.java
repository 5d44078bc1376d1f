/*
 * Gives ButterKnife the ViewBinder for the HonorsViewHolder nested in
 * MyselfUserInfoActivityformiliao: bind passes the holder, finder and source to a new
 * HonorsViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinding;

public final class MyselfUserInfoActivityformiliao$HonorsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityformiliao.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityformiliao.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderBinding<>(target, finder, source);
  }
}
