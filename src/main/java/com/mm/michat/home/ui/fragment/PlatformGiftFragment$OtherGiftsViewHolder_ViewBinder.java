/*
 * Supplies the ButterKnife view binder for the gift grid's view holder by returning a new
 * PlatformGiftsViewHolderBinding, as the Unbinder, for the target, finder and source it is given.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlatformGiftsViewHolderBinding;

public final class PlatformGiftFragment$OtherGiftsViewHolder_ViewBinder
        implements ViewBinder<PlatformGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final PlatformGiftFragment.OtherGiftsViewHolder target,
      Object source) {
    return new PlatformGiftsViewHolderBinding<>(target, finder, source);
  }
}
