/*
 * Connects the gift view holder of the honors bottom dialog to the binding library: bind passes
 * the holder, finder and source to a HonorsGiftInfoViewHolderUnbinder and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsGiftInfoViewHolderUnbinder;

public final class HonorsDetailOnceGetBottomFragment$HonorsGiftInfoViewHolder_ViewBinder implements ViewBinder<HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder target, Object source) {
    return new HonorsGiftInfoViewHolderUnbinder<HonorsDetailOnceGetBottomFragment.HonorsGiftInfoViewHolder>(target, finder, source);
  }
}
