/*
 * ButterKnife view binder for LoveRankListFragment: bind passes the finder, target fragment and
 * source to LoveRankListFragmentUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoveRankListFragmentUnbinder;

public final class LoveRankListFragment_ViewBinder implements ViewBinder<LoveRankListFragment> {
  @Override
  public Unbinder bind(Finder finder, LoveRankListFragment target, Object source) {
    return new LoveRankListFragmentUnbinder<>(target, finder, source);
  }
}
