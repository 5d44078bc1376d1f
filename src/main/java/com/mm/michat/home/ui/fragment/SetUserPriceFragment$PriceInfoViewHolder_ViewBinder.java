/*
 * Implements ButterKnife's ViewBinder for SetUserPriceFragment.PriceInfoViewHolder: bind passes
 * target, finder and source to a PriceInfoViewHolderBinding and returns it as the Unbinder that
 * later releases those bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PriceInfoViewHolderBinding;

public final class SetUserPriceFragment$PriceInfoViewHolder_ViewBinder
    implements ViewBinder<SetUserPriceFragment.PriceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceFragment.PriceInfoViewHolder target,
      Object source) {
    return new PriceInfoViewHolderBinding<>(target, finder, source);
  }
}
