/*
 * ButterKnife binder that builds a RankFragmentForFengliao_ViewBinding from the given target,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankFragmentForFengliao_ViewBinding;

public final class RankFragmentForFengliao_ViewBinder implements ViewBinder<RankFragmentForFengliao> {
  @Override
  public Unbinder bind(Finder finder, RankFragmentForFengliao target, Object source) {
    return new RankFragmentForFengliao_ViewBinding<>(target, finder, source);
  }
}
