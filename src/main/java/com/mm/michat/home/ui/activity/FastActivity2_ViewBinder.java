/*
 * Creates ActivityUnbinder for FastActivity2 as ButterKnife's ViewBinder, passing through the
 * target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ActivityUnbinder;

public final class FastActivity2_ViewBinder implements ViewBinder<FastActivity2> {
  @Override
  public Unbinder bind(Finder finder, FastActivity2 target, Object source) {
    return new ActivityUnbinder<>(target, finder, source);
  }
}
