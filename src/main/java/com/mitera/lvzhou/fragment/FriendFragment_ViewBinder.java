package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendFragmentBinding;

/**
 * Binds a FriendFragment by wrapping the target, finder and source in a FriendFragmentBinding, which
 * serves as the returned Unbinder.
 */
public final class FriendFragment_ViewBinder implements ViewBinder<FriendFragment> {
  @Override
  public Unbinder bind(Finder finder, final FriendFragment target, Object source) {
    return new FriendFragmentBinding<FriendFragment>(target, finder, source);
  }
}
