/*
 * Implements Butter Knife's ViewBinder for FragmentforWishlistViewer; bind only builds a
 * FragmentforWishlistViewerUnbinder from the target, finder and source and returns it.
 */
package com.mm.michat.liveroom.fragment.wishlist;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentforWishlistViewerUnbinder;

public final class FragmentforWishlistViewer_ViewBinder implements ViewBinder<FragmentforWishlistViewer> {
  @Override
  public Unbinder bind(Finder finder, FragmentforWishlistViewer target, Object source) {
    return new FragmentforWishlistViewerUnbinder<>(target, finder, source);
  }
}
