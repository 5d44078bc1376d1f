/*
 * ButterKnife view binder for LoginActivity2: bind returns a new LoginActivity2Unbinder built from
 * the target, finder and source.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LoginActivity2Unbinder;

public final class LoginActivity2_ViewBinder implements ViewBinder<LoginActivity2> {
  @Override // butterknife.internal.ViewBinder
  public Unbinder bind(Finder finder, LoginActivity2 target, Object source) {
    return new LoginActivity2Unbinder<>(target, finder, source);
  }
}
