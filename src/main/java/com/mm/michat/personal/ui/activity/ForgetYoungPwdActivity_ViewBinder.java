/*
 * ButterKnife view binder for ForgetYoungPwdActivity: bind passes the target, finder and source to
 * a new ForgetYoungPwdActivity_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ForgetYoungPwdActivity_ViewBinding;

/** ViewBinder impl for {@link ForgetYoungPwdActivity} */
public final class ForgetYoungPwdActivity_ViewBinder implements ViewBinder<ForgetYoungPwdActivity> {
  @Override public Unbinder bind(Finder finder, ForgetYoungPwdActivity target, Object source) {
    return new ForgetYoungPwdActivity_ViewBinding<>(target, finder, source);
  }
}
