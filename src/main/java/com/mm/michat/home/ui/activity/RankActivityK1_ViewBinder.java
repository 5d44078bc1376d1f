/*
 * Plugs RankActivityK1 into ButterKnife binding by returning a RankActivityK1Unbinder built from
 * the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankActivityK1Unbinder;

public final class RankActivityK1_ViewBinder implements ViewBinder<RankActivityK1> {
  @Override
  public Unbinder bind(Finder finder, RankActivityK1 target, Object source) {
    return new RankActivityK1Unbinder<>(target, finder, source);
  }
}
