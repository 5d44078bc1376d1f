/*
 * ButterKnife ViewBinder for UserGuardListShowHolder; bind hands the target, finder and source to
 * a new UserGuardListShowHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGuardListShowHolderBinding;

public final class UserGuardListShowHolder_ViewBinder implements ViewBinder<UserGuardListShowHolder> {
  @Override
  public Unbinder bind(Finder finder, UserGuardListShowHolder target, Object source) {
    return new UserGuardListShowHolderBinding<>(target, finder, source);
  }
}
