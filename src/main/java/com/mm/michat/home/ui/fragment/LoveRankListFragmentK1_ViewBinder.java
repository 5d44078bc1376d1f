/*
 * ButterKnife view binder for LoveRankListFragmentK1: bind passes the finder, target fragment and
 * source to LoveRankListFragmentK1Unbinder and returns it.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListFragmentK1Unbinder;

public final class LoveRankListFragmentK1_ViewBinder implements ViewBinder<LoveRankListFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListFragmentK1 target, Object source) {
    return new LoveRankListFragmentK1Unbinder<>(target, finder, source);
  }
}
