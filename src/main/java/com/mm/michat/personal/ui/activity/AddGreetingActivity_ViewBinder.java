/*
 * Connects ButterKnife to AddGreetingActivity: bind passes target, finder and source to
 * AddGreetingActivityUnbinder and returns it as the Unbinder for later release.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddGreetingActivityUnbinder;

public final class AddGreetingActivity_ViewBinder implements ViewBinder<AddGreetingActivity> {
  @Override public Unbinder bind(Finder finder, AddGreetingActivity target, Object source) {
    return new AddGreetingActivityUnbinder<>(target, finder, source);
  }
}
