/*
 * Supplies ButterKnife's binder for HostExitActivity: bind returns a HostExitActivityUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HostExitActivityUnbinder;

public final class HostExitActivity_ViewBinder implements ViewBinder<HostExitActivity> {
  @Override public Unbinder bind(Finder finder, HostExitActivity target, Object source) {
    return new HostExitActivityUnbinder<>(target, finder, source);
  }
}
