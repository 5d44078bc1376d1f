/*
 * Butter Knife binder that creates a LuckTurntableDialogBinding to attach the dialog's annotated
 * views from the given source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LuckTurntableDialogBinding;

public final class LuckTurntableDialog_ViewBinder implements ViewBinder<LuckTurntableDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckTurntableDialog target, Object source) {
    return new LuckTurntableDialogBinding<>(target, finder, source);
  }
}
