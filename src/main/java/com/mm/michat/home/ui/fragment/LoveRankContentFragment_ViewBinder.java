/*
 * Supplies the view binder for LoveRankContentFragment, returning a new LoveRankContentUnbinder
 * built from target, finder and source on each bind.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankContentUnbinder;

public final class LoveRankContentFragment_ViewBinder implements ViewBinder<LoveRankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragment target, Object source) {
    return new LoveRankContentUnbinder<>(target, finder, source);
  }
}
