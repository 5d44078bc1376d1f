/*
 * Butter Knife binder that binds a GoLuckDialog's views by creating a GoLuckDialogBinder from the
 * finder, target and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GoLuckDialogBinder;

public final class GoLuckDialog_ViewBinder implements ViewBinder<GoLuckDialog> {
  @Override
  public Unbinder bind(Finder finder, GoLuckDialog target, Object source) {
    return new GoLuckDialogBinder<>(target, finder, source);
  }
}
