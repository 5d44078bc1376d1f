/*
 * Gives ButterKnife the ViewBinder for NewTrendVideoDetailActivity: bind passes the target, finder
 * and source to a new TrendVideoDetailBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendVideoDetailBinding;

public final class NewTrendVideoDetailActivity_ViewBinder implements ViewBinder<NewTrendVideoDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendVideoDetailActivity target, Object source) {
    return new TrendVideoDetailBinding<>(target, finder, source);
  }
}
