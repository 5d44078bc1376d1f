/*
 * Binds a FriendInfoViewHolder row for ButterKnife by passing the holder, finder and source to a
 * new FriendInfoBinding, which is returned as the Unbinder.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoBinding;

public final class LvzhouFollowFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder<LvzhouFollowFragment.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LvzhouFollowFragment.FriendInfoViewHolder target,
      Object source) {
    return new FriendInfoBinding(target, finder, source);
  }
}
