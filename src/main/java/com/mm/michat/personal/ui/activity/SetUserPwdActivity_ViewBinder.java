/*
 * Butter Knife view binder for SetUserPwdActivity: bind returns a new SetUserPwdActivityBinding
 * built from the target, finder and source, and that object is the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPwdActivityBinding;

public final class SetUserPwdActivity_ViewBinder implements ViewBinder<SetUserPwdActivity> {
  @Override public Unbinder bind(Finder finder, SetUserPwdActivity target, Object source) {
    return new SetUserPwdActivityBinding<>(target, finder, source);
  }
}
