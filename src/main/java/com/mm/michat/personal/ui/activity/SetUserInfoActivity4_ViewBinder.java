/*
 * Hands ButterKnife binding for SetUserInfoActivity4 to UserInfoActivityBinder, built from the
 * target, the finder and the source, and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoActivityBinder;

public final class SetUserInfoActivity4_ViewBinder implements ViewBinder<SetUserInfoActivity4> {
  @Override
  public Unbinder bind(Finder finder, SetUserInfoActivity4 target, Object source) {
    return new UserInfoActivityBinder<>(target, finder, source);
  }
}
