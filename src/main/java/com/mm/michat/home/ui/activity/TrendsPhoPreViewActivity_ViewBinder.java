/*
 * Provides the ButterKnife binder for TrendsPhoPreViewActivity, handing the target, finder and
 * source to TrendsPhoPreViewActivityUnbinder and returning it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsPhoPreViewActivityUnbinder;

public final class TrendsPhoPreViewActivity_ViewBinder implements ViewBinder<TrendsPhoPreViewActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsPhoPreViewActivity target, Object source) {
    return new TrendsPhoPreViewActivityUnbinder<>(target, finder, source);
  }
}
