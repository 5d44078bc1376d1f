/*
 * ButterKnife view binder for UpdateHeadDialog: bind creates an UpdateHeadDialogBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UpdateHeadDialogBinding;

public final class UpdateHeadDialog_ViewBinder implements ViewBinder<UpdateHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, UpdateHeadDialog target, Object source) {
    return new UpdateHeadDialogBinding<>(target, finder, source);
  }
}
