/*
 * Connects ChooseGiftGridFragment to ButterKnife by returning a ChooseGiftGridFragmentUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseGiftGridFragmentUnbinder;

public final class ChooseGiftGridFragment_ViewBinder implements ViewBinder<ChooseGiftGridFragment> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftGridFragment target, Object source) {
    return new ChooseGiftGridFragmentUnbinder<>(target, finder, source);
  }
}
