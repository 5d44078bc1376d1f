/*
 * ButterKnife view binder for UserGuardListActivity: bind passes the finder, target activity and
 * source to UserGuardListActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGuardListActivityBinding;

public final class UserGuardListActivity_ViewBinder implements ViewBinder<UserGuardListActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGuardListActivity target, Object source) {
    return new UserGuardListActivityBinding<>(target, finder, source);
  }
}
