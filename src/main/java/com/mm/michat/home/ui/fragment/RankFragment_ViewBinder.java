/*
 * ButterKnife binder that passes RankFragment's target, finder and source to a new
 * RankFragment_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankFragment_ViewBinding;

public final class RankFragment_ViewBinder implements ViewBinder<RankFragment> {
  @Override
  public Unbinder bind(Finder finder, RankFragment target, Object source) {
    return new RankFragment_ViewBinding<>(target, finder, source);
  }
}
