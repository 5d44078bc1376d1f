/*
 * Creates the ButterKnife unbinder for LiveManagerRemoveListFragment's row holder by passing the
 * target, finder and source to ViewHolderBinder and returning that object.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ViewHolderBinder;

public final class LiveManagerRemoveListFragment$LiveRemoveInfoViewHolder_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerRemoveListFragment.LiveRemoveInfoViewHolder target,
      Object source) {
    return new ViewHolderBinder<>(target, finder, source);
  }
}
