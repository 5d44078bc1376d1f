/*
 * Hooks GiftGridFragment into ButterKnife; bind creates a GiftGridFragmentBinding from the
 * fragment, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridFragmentBinding;

public final class GiftShopActivity$GiftGridFragment_ViewBinder implements ViewBinder<GiftShopActivity.GiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity.GiftGridFragment target, Object source) {
    return new GiftGridFragmentBinding<>(target, finder, source);
  }
}
