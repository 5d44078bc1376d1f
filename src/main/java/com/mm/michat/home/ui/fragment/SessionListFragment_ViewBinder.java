/*
 * Connects SessionListFragment to ButterKnife: bind creates a SessionListFragment_ViewBinding from
 * the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SessionListFragment_ViewBinding;

public final class SessionListFragment_ViewBinder implements ViewBinder<SessionListFragment> {
  @Override
  public Unbinder bind(Finder finder, SessionListFragment target, Object source) {
    return new SessionListFragment_ViewBinding<>(target, finder, source);
  }
}
