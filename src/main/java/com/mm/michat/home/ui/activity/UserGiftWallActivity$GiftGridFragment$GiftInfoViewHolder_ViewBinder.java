/*
 * Glue that ButterKnife's ViewBinder contract calls for the gift grid's item holder: bind passes
 * the target, finder and source to a GiftInfoViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftInfoViewHolderUnbinder;

public final class UserGiftWallActivity$GiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<UserGiftWallActivity.GiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserGiftWallActivity.GiftGridFragment.GiftInfoViewHolder target,
      Object source) {
    return new GiftInfoViewHolderUnbinder<>(target, finder, source);
  }
}
