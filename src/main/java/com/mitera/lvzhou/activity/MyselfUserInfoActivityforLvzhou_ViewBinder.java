/*
 * ButterKnife view binder for the profile activity: bind passes the target, finder and source to
 * UserInfoActivityBinding and returns it as the Unbinder.
 */
package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoActivityBinding;

public final class MyselfUserInfoActivityforLvzhou_ViewBinder implements ViewBinder<MyselfUserInfoActivityforLvzhou> {
  @Override public Unbinder bind(Finder finder, MyselfUserInfoActivityforLvzhou target, Object source) {
    return new UserInfoActivityBinding<>(target, finder, source);
  }
}
