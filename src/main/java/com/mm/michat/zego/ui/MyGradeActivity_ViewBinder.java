/*
 * ButterKnife ViewBinder for MyGradeActivity; bind delegates to MyGradeActivityBinder, whose
 * Unbinder the activity releases in onDestroy.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeActivityBinder;

public final class MyGradeActivity_ViewBinder implements ViewBinder<MyGradeActivity> {
  @Override
  public Unbinder bind(Finder finder, MyGradeActivity target, Object source) {
    return new MyGradeActivityBinder<>(target, finder, source);
  }
}
