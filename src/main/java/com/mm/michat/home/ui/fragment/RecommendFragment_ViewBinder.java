/*
 * Implements ButterKnife's ViewBinder for RecommendFragment by returning a new
 * RecommendFragment_ViewBinding for the target, finder and source, which serves as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RecommendFragment_ViewBinding;

public final class RecommendFragment_ViewBinder implements ViewBinder<RecommendFragment> {
  @Override
  public Unbinder bind(Finder finder, RecommendFragment target, Object source) {
    return new RecommendFragment_ViewBinding<>(target, finder, source);
  }
}
