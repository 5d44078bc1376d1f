/*
 * Connects the config activity to ButterKnife's binding lookup: bind passes the target, finder and
 * source into a new LadyMatchCallVideoConfigBinding and returns it as the Unbinder.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LadyMatchCallVideoConfigBinding;

public final class LadyMatchCallVideoConfigActivity_ViewBinder implements ViewBinder<LadyMatchCallVideoConfigActivity> {
  @Override
  public Unbinder bind(Finder finder, LadyMatchCallVideoConfigActivity target, Object source) {
    return new LadyMatchCallVideoConfigBinding<>(target, finder, source);
  }
}
