/*
 * Hands ButterKnife's bind request for FragmentKnapsackMount to FragmentKnapsackMount_ViewBinding,
 * which is returned as the Unbinder for that fragment.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentKnapsackMount_ViewBinding;

public final class FragmentKnapsackMount_ViewBinder implements ViewBinder<FragmentKnapsackMount> {
  @Override
  public Unbinder bind(Finder finder, FragmentKnapsackMount target, Object source) {
    return new FragmentKnapsackMount_ViewBinding<>(target, finder, source);
  }
}
