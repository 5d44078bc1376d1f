/*
 * Binds this fragment's fields and click handlers for ButterKnife: bind creates a
 * RankDialogAnchorViewBinding for the target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankDialogAnchorViewBinding;

public final class RankDialogAnchorFragment_ViewBinder implements ViewBinder<RankDialogAnchorFragment> {
  @Override
  public Unbinder bind(Finder finder, RankDialogAnchorFragment target, Object source) {
    return new RankDialogAnchorViewBinding<>(target, finder, source);
  }
}
