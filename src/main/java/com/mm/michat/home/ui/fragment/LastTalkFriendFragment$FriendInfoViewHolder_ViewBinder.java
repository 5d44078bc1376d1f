/*
 * Connects the friend row holder of LastTalkFriendFragment to the binding library: bind wraps the
 * holder, finder and source in a FriendInfoViewHolderUnbinder and returns it.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendInfoViewHolderUnbinder;

public final class LastTalkFriendFragment$FriendInfoViewHolder_ViewBinder implements ViewBinder<LastTalkFriendFragment.FriendInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, LastTalkFriendFragment.FriendInfoViewHolder target, Object source) {
    return new FriendInfoViewHolderUnbinder<LastTalkFriendFragment.FriendInfoViewHolder>(target, finder, source);
  }
}
