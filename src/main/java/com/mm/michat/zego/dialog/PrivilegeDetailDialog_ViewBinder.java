/*
 * Butter Knife view binder for PrivilegeDetailDialog. bind returns a PrivilegeDetailDialogBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PrivilegeDetailDialogBinding;

public final class PrivilegeDetailDialog_ViewBinder implements ViewBinder<com.mm.michat.zego.dialog.PrivilegeDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.zego.dialog.PrivilegeDetailDialog target,
      Object source) {
    return new PrivilegeDetailDialogBinding<>(target, finder, source);
  }
}
