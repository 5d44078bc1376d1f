/*
 * Gives ButterKnife the ViewBinder for NewTrendVideoDetailActivity2: bind passes the target,
 * finder and source to a new NewTrendVideoDetailActivity2Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendVideoDetailActivity2Binding;

public final class NewTrendVideoDetailActivity2_ViewBinder implements ViewBinder<NewTrendVideoDetailActivity2> {
  @Override
  public Unbinder bind(Finder finder, NewTrendVideoDetailActivity2 target, Object source) {
    return new NewTrendVideoDetailActivity2Binding<>(target, finder, source);
  }
}
