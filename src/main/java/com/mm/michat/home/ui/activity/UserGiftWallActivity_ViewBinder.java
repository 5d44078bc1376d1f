/*
 * ViewBinder for the gift-wall activity itself: bind wraps the activity, finder and source in a
 * UserGiftWallActivityUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserGiftWallActivityUnbinder;

public final class UserGiftWallActivity_ViewBinder implements ViewBinder<UserGiftWallActivity> {
  @Override
  public Unbinder bind(Finder finder, UserGiftWallActivity target, Object source) {
    return new UserGiftWallActivityUnbinder<>(target, finder, source);
  }
}
