/*
 * ViewBinder for GiftGridFragment: bind builds a GiftGridFragmentUnbinder from the target
 * fragment, the finder and the source, and returns it so ButterKnife can later release the
 * bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftGridFragmentUnbinder;

public final class UserGiftWallActivity$GiftGridFragment_ViewBinder implements ViewBinder<UserGiftWallActivity.GiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, UserGiftWallActivity.GiftGridFragment target, Object source) {
    return new GiftGridFragmentUnbinder<>(target, finder, source);
  }
}
