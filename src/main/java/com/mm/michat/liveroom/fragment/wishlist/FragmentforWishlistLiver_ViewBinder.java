/*
 * Connects ButterKnife to FragmentforWishlistLiver: bind passes target, finder and source to a new
 * WishlistLiverUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WishlistLiverUnbinder;

public final class FragmentforWishlistLiver_ViewBinder implements ViewBinder<FragmentforWishlistLiver> {
  @Override
  public Unbinder bind(Finder finder, FragmentforWishlistLiver target, Object source) {
    return new WishlistLiverUnbinder<>(target, finder, source);
  }
}
