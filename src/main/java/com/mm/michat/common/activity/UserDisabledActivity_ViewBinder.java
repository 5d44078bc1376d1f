/*
 * ButterKnife view binder that builds a UserDisabledActivityBinding so the activity's annotated
 * fields and click handler are bound to its views.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserDisabledActivityBinding;

public final class UserDisabledActivity_ViewBinder implements ViewBinder<UserDisabledActivity> {
  @Override
  public Unbinder bind(Finder finder, UserDisabledActivity target, Object source) {
    return new UserDisabledActivityBinding<>(target, finder, source);
  }
}
