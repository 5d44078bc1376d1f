/*
 * Supplies ButterKnife's ViewBinder for FollowActivity's row holder, FriendInfoViewHolder,
 * returning a new FriendInfoViewHolderViewBinding built from the target, finder and source as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderViewBinding;

public final class FollowActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<FollowActivity.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowActivity.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderViewBinding<>(target, finder, source);
  }
}
