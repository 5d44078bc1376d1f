/*
 * Supplies ButterKnife's ViewBinder for NewNotivityPermissionDialog: bind passes target, finder
 * and source to NewNotivityPermissionDialogUnbinder and returns it as the Unbinder that releases
 * the bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewNotivityPermissionDialogUnbinder;

public final class NewNotivityPermissionDialog_ViewBinder implements ViewBinder<NewNotivityPermissionDialog> {
  @Override
  public Unbinder bind(Finder finder, NewNotivityPermissionDialog target, Object source) {
    return new NewNotivityPermissionDialogUnbinder<>(target, finder, source);
  }
}
