/*
 * ButterKnife binder for the gift-wall dialog: bind delegates to GiftWallSmallHeadUnbinder with
 * the target, finder and source, and returns it so the bindings can later be released.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftWallSmallHeadUnbinder;

public final class FragmentforUserGiftWallSmallHead_ViewBinder implements ViewBinder<FragmentforUserGiftWallSmallHead> {
  @Override
  public Unbinder bind(Finder finder, FragmentforUserGiftWallSmallHead target, Object source) {
    return new GiftWallSmallHeadUnbinder<>(target, finder, source);
  }
}
