package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendVideoDetail2Binding;

public final class NewTrendVideoDetailActivity2_ViewBinder implements ViewBinder<NewTrendVideoDetailActivity2> {
  @Override
  public Unbinder bind(Finder finder, NewTrendVideoDetailActivity2 target, Object source) {
    return new TrendVideoDetail2Binding<>(target, finder, source);
  }
}
