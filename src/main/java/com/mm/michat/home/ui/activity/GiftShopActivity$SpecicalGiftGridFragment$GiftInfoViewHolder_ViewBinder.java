/*
 * ButterKnife entry for the special grid's gift cell holder: bind passes the holder, finder and
 * source to SpecialGiftHolderBinding and returns that object as the Unbinder for release.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpecialGiftHolderBinding;

public final class GiftShopActivity$SpecicalGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment.GiftInfoViewHolder target,
      Object source) {
    return new SpecialGiftHolderBinding<>(target, finder, source);
  }
}
