/*
 * ButterKnife binder for the recommendation card: bind delegates to HomeRecommendUnbinder with the
 * target, finder and source, and returns it.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomeRecommendUnbinder;

public final class HomeRecommendAdapter_ViewBinder implements ViewBinder<HomeRecommendAdapter> {
  @Override
  public Unbinder bind(Finder finder, HomeRecommendAdapter target, Object source) {
    return new HomeRecommendUnbinder<>(target, finder, source);
  }
}
