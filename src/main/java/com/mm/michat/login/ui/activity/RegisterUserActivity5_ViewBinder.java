/*
 * ButterKnife view binder for RegisterUserActivity5: bind returns a new
 * RegisterUserActivityBinding built from the target, finder and source as its Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RegisterUserActivityBinding;

public final class RegisterUserActivity5_ViewBinder implements ViewBinder<RegisterUserActivity5> {
  @Override // butterknife.internal.ViewBinder
  public Unbinder bind(Finder finder, RegisterUserActivity5 target, Object source) {
    return new RegisterUserActivityBinding<>(target, finder, source);
  }
}
