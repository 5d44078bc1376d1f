/*
 * Hands ButterKnife's bind request for FragmentKnapsackGift to FragmentKnapsackGift_ViewBinding,
 * which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentKnapsackGift_ViewBinding;

public final class FragmentKnapsackGift_ViewBinder implements ViewBinder<FragmentKnapsackGift> {
  @Override
  public Unbinder bind(Finder finder, FragmentKnapsackGift target, Object source) {
    return new FragmentKnapsackGift_ViewBinding<>(target, finder, source);
  }
}
