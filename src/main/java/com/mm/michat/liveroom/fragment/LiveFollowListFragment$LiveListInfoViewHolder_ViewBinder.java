/*
 * Supplies ButterKnife's view binder for LiveFollowListFragment.LiveListInfoViewHolder by passing
 * the holder, finder and source to a new LiveListInfoHolderUnbinder, which it returns as the
 * Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListInfoHolderUnbinder;

public final class LiveFollowListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveFollowListFragment.LiveListInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LiveFollowListFragment.LiveListInfoViewHolder target,
      Object source) {
    return new LiveListInfoHolderUnbinder<>(target, finder, source);
  }
}
