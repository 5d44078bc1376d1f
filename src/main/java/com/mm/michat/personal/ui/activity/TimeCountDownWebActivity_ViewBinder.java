/*
 * Supplies ButterKnife's ViewBinder for TimeCountDownWebActivity by handing the target, finder and
 * source to a new TimeCountDownWebActivityBinding and returning it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TimeCountDownWebActivityBinding;

public final class TimeCountDownWebActivity_ViewBinder implements ViewBinder<TimeCountDownWebActivity> {
  @Override public Unbinder bind(Finder finder, TimeCountDownWebActivity target, Object source) {
    return new TimeCountDownWebActivityBinding<>(target, finder, source);
  }
}
