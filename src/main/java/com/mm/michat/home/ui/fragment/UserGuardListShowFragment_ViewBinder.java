/*
 * Connects ButterKnife to UserGuardListShowFragment: bind passes the target, finder and source to
 * GuardListShowFragment_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardListShowFragment_ViewBinding;

public final class UserGuardListShowFragment_ViewBinder implements ViewBinder<UserGuardListShowFragment> {
  @Override
  public Unbinder bind(Finder finder, UserGuardListShowFragment target, Object source) {
    return new GuardListShowFragment_ViewBinding<>(target, finder, source);
  }
}
