/*
 * Supplies ButterKnife's ViewBinder for NotivityPermissionDialog: bind passes target, finder and
 * source to NotivityPermissionDialogUnbinder and returns it as the Unbinder that releases the
 * bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NotivityPermissionDialogUnbinder;

public final class NotivityPermissionDialog_ViewBinder implements ViewBinder<NotivityPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, NotivityPermissionDialog target, Object source) {
    return new NotivityPermissionDialogUnbinder<>(target, finder, source);
  }
}
