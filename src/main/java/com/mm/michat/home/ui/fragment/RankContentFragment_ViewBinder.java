/*
 * Butter Knife hook for RankContentFragment: bind creates a RankContentFragment_ViewBinding for
 * the target and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankContentFragment_ViewBinding;

public final class RankContentFragment_ViewBinder implements ViewBinder<RankContentFragment> {
  @Override
  public Unbinder bind(Finder finder, RankContentFragment target, Object source) {
    return new RankContentFragment_ViewBinding<>(target, finder, source);
  }
}
