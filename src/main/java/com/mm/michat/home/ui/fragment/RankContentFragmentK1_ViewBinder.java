/*
 * Butter Knife hook for RankContentFragmentK1: bind creates a RankContentFragmentK1_ViewBinding
 * for the target and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankContentFragmentK1_ViewBinding;

public final class RankContentFragmentK1_ViewBinder implements ViewBinder<RankContentFragmentK1> {
  @Override
  public Unbinder bind(Finder finder, RankContentFragmentK1 target, Object source) {
    return new RankContentFragmentK1_ViewBinding<>(target, finder, source);
  }
}
