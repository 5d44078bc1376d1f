/*
 * Supplies ButterKnife's binder for HostManagerActivity: bind returns a
 * HostManagerActivityUnbinder built from the target, finder and source.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HostManagerActivityUnbinder;

public final class HostManagerActivity_ViewBinder implements ViewBinder<HostManagerActivity> {
  @Override public Unbinder bind(Finder finder, HostManagerActivity target, Object source) {
    return new HostManagerActivityUnbinder<>(target, finder, source);
  }
}
