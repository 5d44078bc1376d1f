/*
 * Supplies Butter Knife's bind step for GiftsViewHolder: bind passes the target, finder and source
 * to a new GiftsViewHolderViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderViewBinding;

public final class MyselfUserInfoActivity$GiftsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.GiftsViewHolder target, Object source) {
    return new GiftsViewHolderViewBinding<>(target, finder, source);
  }
}
