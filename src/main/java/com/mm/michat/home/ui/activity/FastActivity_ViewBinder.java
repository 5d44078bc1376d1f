/*
 * Supplies ButterKnife's ViewBinder for FastActivity, returning a new FastActivityViewBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastActivityViewBinding;

public final class FastActivity_ViewBinder implements ViewBinder<FastActivity> {
  @Override
  public Unbinder bind(Finder finder, FastActivity target, Object source) {
    return new FastActivityViewBinding<>(target, finder, source);
  }
}
