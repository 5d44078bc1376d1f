/*
 * ButterKnife's binder entry for RankAverageFragment: bind passes the target, finder and source to
 * RankAverageFragmentViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankAverageFragmentViewBinding;

public final class RankAverageFragment_ViewBinder implements ViewBinder<RankAverageFragment> {
  @Override
  public Unbinder bind(Finder finder, RankAverageFragment target, Object source) {
    return new RankAverageFragmentViewBinding<RankAverageFragment>(target, finder, source);
  }
}
