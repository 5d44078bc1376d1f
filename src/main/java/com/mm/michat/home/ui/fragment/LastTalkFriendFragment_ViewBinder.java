/*
 * Connects LastTalkFriendFragment to the binding library: bind returns a
 * LastTalkFriendFragmentUnbinder built from the fragment, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LastTalkFriendFragmentUnbinder;

public final class LastTalkFriendFragment_ViewBinder implements ViewBinder<LastTalkFriendFragment> {
  @Override
  public Unbinder bind(Finder finder, LastTalkFriendFragment target, Object source) {
    return new LastTalkFriendFragmentUnbinder<LastTalkFriendFragment>(target, finder, source);
  }
}
