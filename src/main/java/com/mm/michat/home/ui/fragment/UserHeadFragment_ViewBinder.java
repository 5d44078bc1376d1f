/*
 * Connects ButterKnife to UserHeadFragment: bind passes target, finder and source to
 * UserHeadFragment_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserHeadFragment_ViewBinding;

public final class UserHeadFragment_ViewBinder implements ViewBinder<UserHeadFragment> {
  @Override
  public Unbinder bind(Finder finder, UserHeadFragment target, Object source) {
    return new UserHeadFragment_ViewBinding<>(target, finder, source);
  }
}
