/*
 * Generated Butter Knife binder that binds a FriendListFragment's annotated views by creating a
 * FriendListFragmentUnbinder for the target.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendListFragmentUnbinder;

public final class FriendListFragment_ViewBinder implements ViewBinder<FriendListFragment> {
  @Override
  public Unbinder bind(Finder finder, FriendListFragment target, Object source) {
    return new FriendListFragmentUnbinder<>(target, finder, source);
  }
}
