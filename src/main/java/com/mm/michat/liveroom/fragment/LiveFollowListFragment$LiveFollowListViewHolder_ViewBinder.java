/*
 * Supplies ButterKnife's view binder for LiveFollowListFragment.LiveFollowListViewHolder by
 * passing the target holder, the finder and the source to a new LiveFollowViewHolderUnbinder,
 * which it returns.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowViewHolderUnbinder;

public final class LiveFollowListFragment$LiveFollowListViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveFollowListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveFollowListFragment.LiveFollowListViewHolder target,
      Object source) {
    return new LiveFollowViewHolderUnbinder<>(target, finder, source);
  }
}
