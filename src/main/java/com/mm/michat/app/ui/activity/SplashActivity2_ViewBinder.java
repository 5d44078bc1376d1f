/*
 * Connects SplashActivity2 to the view-binding library: bind passes the target, finder and source
 * to a binding object returned as the Unbinder.
 */
package com.mm.michat.app.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SplashActivityBinding;

public final class SplashActivity2_ViewBinder implements ViewBinder<SplashActivity2> {
  @Override
  public Unbinder bind(Finder finder, SplashActivity2 target, Object source) {
    return new SplashActivityBinding<>(target, finder, source);
  }
}
