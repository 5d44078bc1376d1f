/*
 * Connects ButterKnife to GiftGridFragment's gift cell holder: bind hands the holder, finder and
 * source view to GiftGridHolderBinding, whose returned Unbinder later releases the bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridHolderBinding;

public final class GiftShopActivity$GiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<GiftShopActivity.GiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.GiftGridFragment.GiftInfoViewHolder target,
      Object source) {
    return new GiftGridHolderBinding<>(target, finder, source);
  }
}
