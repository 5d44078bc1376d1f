/*
 * Supplies ButterKnife's ViewBinder for OncePermissionDialog: bind passes target, finder and
 * source to OncePermissionDialogUnbinder and returns it as the Unbinder that releases the
 * bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OncePermissionDialogUnbinder;

public final class OncePermissionDialog_ViewBinder implements ViewBinder<OncePermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, OncePermissionDialog target, Object source) {
    return new OncePermissionDialogUnbinder<>(target, finder, source);
  }
}
