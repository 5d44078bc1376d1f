/*
 * Gives ButterKnife the ViewBinder for the TrendsViewHolder nested in
 * MyselfUserInfoActivityformiliao: bind passes the holder, finder and source to a new
 * TrendsViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsViewHolderBinding;

public final class MyselfUserInfoActivityformiliao$TrendsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityformiliao.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityformiliao.TrendsViewHolder target,
      Object source) {
    return new TrendsViewHolderBinding<>(target, finder, source);
  }
}
