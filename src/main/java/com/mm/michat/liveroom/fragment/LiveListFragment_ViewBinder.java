/*
 * Each bind call for a LiveListFragment builds a new binding over the given finder and source, and
 * the caller must keep the returned Unbinder to release those views.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListFragmentBinding;

/**
 * Binds LiveListFragment's annotated views through LiveListFragmentBinding and returns its Unbinder.
 */
public final class LiveListFragment_ViewBinder implements ViewBinder<LiveListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveListFragment target, Object source) {
    return new LiveListFragmentBinding<LiveListFragment>(target, finder, source);
  }
}
