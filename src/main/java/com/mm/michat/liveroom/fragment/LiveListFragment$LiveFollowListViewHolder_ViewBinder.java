/*
 * Binds the views of LiveListFragment.LiveFollowListViewHolder with Butter Knife. bind() passes
 * the target, finder and source to LiveFollowViewHolderBinding, and the Unbinder it returns later
 * releases those views.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowViewHolderBinding;

public final class LiveListFragment$LiveFollowListViewHolder_ViewBinder
      implements ViewBinder<LiveListFragment.LiveFollowListViewHolder> {
   @Override
   public Unbinder bind(Finder finder, LiveListFragment.LiveFollowListViewHolder target, Object source) {
      return new LiveFollowViewHolderBinding<>(target, finder, source);
   }
}
