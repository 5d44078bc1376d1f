/*
 * Connects GivingGifViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifViewHolder_ViewBinding;

/**
 * bind creates the matching ViewBinding from the target, the finder and the source, and returns it
 * as the Unbinder.
 */
public final class GivingGifViewHolder_ViewBinder implements ViewBinder<GivingGifViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GivingGifViewHolder target, Object source) {
    return new GivingGifViewHolder_ViewBinding<>(target, finder, source);
  }
}
