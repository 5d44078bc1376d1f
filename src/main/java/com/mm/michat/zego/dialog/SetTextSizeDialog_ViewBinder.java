/*
 * ButterKnife view binder for SetTextSizeDialog: bind wraps the target, finder and source in a
 * SetTextSizeDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetTextSizeDialogBinding;

public final class SetTextSizeDialog_ViewBinder implements ViewBinder<SetTextSizeDialog> {
  @Override
  public Unbinder bind(Finder finder, SetTextSizeDialog target, Object source) {
    return new SetTextSizeDialogBinding<>(target, finder, source);
  }
}
