/*
 * ButterKnife binder for the gift ranking row: bind delegates to GiftWallRankListUnbinder with the
 * target, finder and source, returning it to release the bindings later.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftWallRankListUnbinder;

public final class GiftWallRankListAdapter_ViewBinder implements ViewBinder<GiftWallRankListAdapter> {
  @Override
  public Unbinder bind(Finder finder, GiftWallRankListAdapter target, Object source) {
    return new GiftWallRankListUnbinder<>(target, finder, source);
  }
}
