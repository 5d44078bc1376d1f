/*
 * Gives ButterKnife the ViewBinder for the GiftsViewHolder nested in
 * MyselfUserInfoActivityformiliao: bind passes the holder, finder and source to a new
 * GiftsViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderBinding;

public final class MyselfUserInfoActivityformiliao$GiftsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityformiliao.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityformiliao.GiftsViewHolder target, Object source) {
    return new GiftsViewHolderBinding<>(target, finder, source);
  }
}
