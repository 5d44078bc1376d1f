package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HallTrendsUnbinder;

public final class HallTrendsFragment_ViewBinder implements ViewBinder<HallTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, HallTrendsFragment target, Object source) {
    return new HallTrendsUnbinder<>(target, finder, source);
  }
}
