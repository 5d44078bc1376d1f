/*
 * Connects the nested ChooseGiftGridFragment.GiftInfoViewHolder to ButterKnife by returning a
 * ChooseGiftInfoViewHolderBinding built from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseGiftInfoViewHolderBinding;

public final class ChooseGiftGridFragment$GiftInfoViewHolder_ViewBinder implements ViewBinder<ChooseGiftGridFragment.GiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftGridFragment.GiftInfoViewHolder target,
      Object source) {
    return new ChooseGiftInfoViewHolderBinding<>(target, finder, source);
  }
}
