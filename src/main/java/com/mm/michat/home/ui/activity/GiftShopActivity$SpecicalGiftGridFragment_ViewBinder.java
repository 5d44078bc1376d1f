/*
 * ButterKnife entry for SpecicalGiftGridFragment: bind builds a SpecialGiftFragmentBinding from
 * the fragment, finder and source view and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpecialGiftFragmentBinding;

public final class GiftShopActivity$SpecicalGiftGridFragment_ViewBinder implements ViewBinder<GiftShopActivity.SpecicalGiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.SpecicalGiftGridFragment target,
      Object source) {
    return new SpecialGiftFragmentBinding<>(target, finder, source);
  }
}
