/*
 * Implements the ViewBinder contract for the gift-row view holder: bind hands the target, finder
 * and source to a HonorsGiftInfoViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsGiftInfoViewHolder_ViewBinding;

public final class HonorsDetailFragment$HonorsGiftInfoViewHolder_ViewBinder implements ViewBinder<HonorsDetailFragment.HonorsGiftInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailFragment.HonorsGiftInfoViewHolder target, Object source) {
    return new HonorsGiftInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
