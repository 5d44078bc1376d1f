/*
 * Binds a FriendSecondFragment for ButterKnife by passing the fragment, finder and source to a new
 * FriendSecondFragmentUnbinder, which is returned as the Unbinder.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendSecondFragmentUnbinder;

public final class FriendSecondFragment_ViewBinder implements ViewBinder<FriendSecondFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendSecondFragment target, Object source) {
    return new FriendSecondFragmentUnbinder(target, finder, source);
  }
}
