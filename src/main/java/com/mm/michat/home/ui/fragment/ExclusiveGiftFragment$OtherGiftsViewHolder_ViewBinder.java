/*
 * Butter Knife binder for the gift row holder: bind returns a binding built from the holder, the
 * Finder and the source, used as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherGiftsViewHolderViewBinding;

public final class ExclusiveGiftFragment$OtherGiftsViewHolder_ViewBinder implements ViewBinder<ExclusiveGiftFragment.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ExclusiveGiftFragment.OtherGiftsViewHolder target,
      Object source) {
    return new OtherGiftsViewHolderViewBinding<>(target, finder, source);
  }
}
