/*
 * Butter Knife binder for MineMedalActivity: bind returns a MineMedalActivityUnbinder built from
 * the target, finder and source, which the caller keeps to release the bindings later.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MineMedalActivityUnbinder;

public final class MineMedalActivity_ViewBinder implements ViewBinder<MineMedalActivity> {
  @Override
  public Unbinder bind(Finder finder, MineMedalActivity target, Object source) {
    return new MineMedalActivityUnbinder<>(target, finder, source);
  }
}
