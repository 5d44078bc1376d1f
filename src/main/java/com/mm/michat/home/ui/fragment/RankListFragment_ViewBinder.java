/*
 * ButterKnife binder that passes RankListFragment's target, finder and source to a new
 * RankListFragment_ViewBinding and returns it.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankListFragment_ViewBinding;

public final class RankListFragment_ViewBinder implements ViewBinder<RankListFragment> {
  @Override
  public Unbinder bind(Finder finder, RankListFragment target, Object source) {
    return new RankListFragment_ViewBinding<>(target, finder, source);
  }
}
