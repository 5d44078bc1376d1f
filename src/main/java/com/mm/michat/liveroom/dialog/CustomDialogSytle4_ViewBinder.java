/*
 * Butter Knife binder for CustomDialogSytle4. bind passes the dialog, finder and source to a
 * CustomDialogSytle4Unbinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CustomDialogSytle4Unbinder;

public final class CustomDialogSytle4_ViewBinder implements ViewBinder<CustomDialogSytle4> {
  @Override
  public Unbinder bind(Finder finder, CustomDialogSytle4 target,
      Object source) {
    return new CustomDialogSytle4Unbinder<>(target, finder, source);
  }
}
