/*
 * ButterKnife binder for the activity: bind hands the activity, finder and source to a new
 * FollowerActivityUnbinder and returns it.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerActivityUnbinder;

public final class FollowerActivity_ViewBinder implements ViewBinder<FollowerActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowerActivity target, Object source) {
    return new FollowerActivityUnbinder<>(target, finder, source);
  }
}
