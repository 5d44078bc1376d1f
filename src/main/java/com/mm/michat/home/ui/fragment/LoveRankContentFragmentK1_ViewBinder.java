/*
 * Supplies the view binder for LoveRankContentFragmentK1, returning a new
 * LoveRankContentK1Unbinder built from target, finder and source on each bind.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankContentK1Unbinder;

public final class LoveRankContentFragmentK1_ViewBinder implements ViewBinder<LoveRankContentFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, LoveRankContentFragmentK1 target, Object source) {
    return new LoveRankContentK1Unbinder<>(target, finder, source);
  }
}
