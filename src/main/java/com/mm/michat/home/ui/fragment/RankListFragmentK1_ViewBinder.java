/*
 * ButterKnife binder that builds a RankListFragmentK1_ViewBinding from the given target, finder
 * and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankListFragmentK1_ViewBinding;

public final class RankListFragmentK1_ViewBinder implements ViewBinder<RankListFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, RankListFragmentK1 target, Object source) {
    return new RankListFragmentK1_ViewBinding<>(target, finder, source);
  }
}
