/*
 * Plugs RankActivity into ButterKnife binding by returning a RankActivityUnbinder built from the
 * target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankActivityUnbinder;

public final class RankActivity_ViewBinder implements ViewBinder<RankActivity> {
  @Override
  public Unbinder bind(Finder finder, RankActivity target, Object source) {
    return new RankActivityUnbinder<>(target, finder, source);
  }
}
