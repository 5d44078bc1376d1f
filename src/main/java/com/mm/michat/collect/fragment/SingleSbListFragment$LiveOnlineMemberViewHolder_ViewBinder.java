/*
 * Butter Knife binder for a row holder of the room user list: bind() gives the holder, finder and
 * source to a new OnlineMemberViewBinder, which it returns as the Unbinder.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineMemberViewBinder;

public final class SingleSbListFragment$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<SingleSbListFragment.LiveOnlineMemberViewHolder> {
  @Override public Unbinder bind(Finder finder, SingleSbListFragment.LiveOnlineMemberViewHolder target, Object source) {
    return new OnlineMemberViewBinder<>(target, finder, source);
  }
}
