/*
 * ButterKnife binder for ForgetUserLoginActivity: bind passes target, finder and source to
 * ForgetUserLoginActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ForgetUserLoginActivity_ViewBinding;

public final class ForgetUserLoginActivity_ViewBinder implements ViewBinder<ForgetUserLoginActivity> {
  @Override
  public Unbinder bind(Finder finder, ForgetUserLoginActivity target, Object source) {
    return new ForgetUserLoginActivity_ViewBinding<>(target, finder, source);
  }
}
