/*
 * Connects BlinddateVerticalFragment to ButterKnife by returning a
 * BlinddateVerticalFragmentUnbinder built from the target, finder and source objects.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateVerticalFragmentUnbinder;

public final class BlinddateVerticalFragment_ViewBinder implements ViewBinder<BlinddateVerticalFragment> {
  @Override
  public Unbinder bind(Finder finder, BlinddateVerticalFragment target, Object source) {
    return new BlinddateVerticalFragmentUnbinder<>(target, finder, source);
  }
}
