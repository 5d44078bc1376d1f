/*
 * Implements ButterKnife's ViewBinder for SplashPermissionDialog2: bind wraps target, finder and
 * source in a SplashPermissionDialog2Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashPermissionDialog2Binding;

public final class SplashPermissionDialog2_ViewBinder
    implements ViewBinder<SplashPermissionDialog2> {
  @Override
  public Unbinder bind(Finder finder, SplashPermissionDialog2 target, Object source) {
    return new SplashPermissionDialog2Binding<>(target, finder, source);
  }
}
