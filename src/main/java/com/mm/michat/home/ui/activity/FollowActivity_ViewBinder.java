/*
 * Supplies ButterKnife's ViewBinder for FollowActivity, returning a new FollowActivityViewBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowActivityViewBinding;

public final class FollowActivity_ViewBinder implements ViewBinder<FollowActivity> {
  @Override
  public Unbinder bind(Finder finder, FollowActivity target, Object source) {
    return new FollowActivityViewBinding<>(target, finder, source);
  }
}
