/*
 * Implements ButterKnife's ViewBinder for SplashPermissionDialog: bind wraps target, finder and
 * source in a SplashPermissionDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashPermissionDialogBinding;

public final class SplashPermissionDialog_ViewBinder
    implements ViewBinder<SplashPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, SplashPermissionDialog target, Object source) {
    return new SplashPermissionDialogBinding<>(target, finder, source);
  }
}
