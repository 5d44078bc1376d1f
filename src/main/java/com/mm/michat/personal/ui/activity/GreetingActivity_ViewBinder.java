/*
 * Builds ButterKnife's binder for GreetingActivity: each bind call creates and returns a
 * GreetingActivityUnbinder from the target activity, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetingActivityUnbinder;

public final class GreetingActivity_ViewBinder implements ViewBinder<GreetingActivity> {
  @Override
  public Unbinder bind(Finder finder, GreetingActivity target, Object source) {
    return new GreetingActivityUnbinder<>(target, finder, source);
  }
}
