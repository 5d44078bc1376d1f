/*
 * ButterKnife view binder for StickersGravityDialog: bind returns a StickersGravityDialogBinding
 * built from the target dialog, the finder and the source view object.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StickersGravityDialogBinding;

public final class StickersGravityDialog_ViewBinder implements ViewBinder<StickersGravityDialog> {
  @Override
  public Unbinder bind(Finder finder, StickersGravityDialog target, Object source) {
    return new StickersGravityDialogBinding<>(target, finder, source);
  }
}
