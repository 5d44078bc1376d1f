/*
 * Adapts Butter Knife's ViewBinder interface to the binding class: each bind call makes a new
 * binding for the given target and source and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveFollowListFragmentBinding;

/**
 * Binds LiveFollowListFragment's annotated views through LiveFollowListFragmentBinding and returns its Unbinder.
 */
public final class LiveFollowListFragment_ViewBinder implements ViewBinder<LiveFollowListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveFollowListFragment target, Object source) {
    return new LiveFollowListFragmentBinding<LiveFollowListFragment>(target, finder, source);
  }
}
