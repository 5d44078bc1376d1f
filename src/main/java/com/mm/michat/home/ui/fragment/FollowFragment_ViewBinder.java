/*
 * Binds a FollowFragment by returning a FragmentUnbinder built from the target, the view finder
 * and the source object.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentUnbinder;

public final class FollowFragment_ViewBinder implements ViewBinder<FollowFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowFragment target, Object source) {
    return new FragmentUnbinder<>(target, finder, source);
  }
}
