/*
 * Butter Knife binder for MineMountsActivity: bind returns a MineMountsActivityUnbinder built from
 * the target, finder and source, which the caller keeps to release the bindings later.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMountsActivityUnbinder;

public final class MineMountsActivity_ViewBinder implements ViewBinder<MineMountsActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMountsActivity target, Object source) {
    return new MineMountsActivityUnbinder<>(target, finder, source);
  }
}
