/*
 * Connects HallTrendsFragment to ButterKnife: bind passes the target, finder and source to
 * HallTrendsFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HallTrendsFragmentBinding;

public final class HallTrendsFragment_ViewBinder implements ViewBinder<HallTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, HallTrendsFragment target, Object source) {
    return new HallTrendsFragmentBinding<>(target, finder, source);
  }
}
