/*
 * ButterKnife binder for the list row holder: bind hands the target holder, finder and source to a
 * new FriendInfoBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoBinder;

public final class FollowerActivity$FriendInfoViewHolder_ViewBinder implements ViewBinder<FollowerActivity.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FollowerActivity.FriendInfoViewHolder target, Object source) {
    return new FriendInfoBinder<>(target, finder, source);
  }
}
