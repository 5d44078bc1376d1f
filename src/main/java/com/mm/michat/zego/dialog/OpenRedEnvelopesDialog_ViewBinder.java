package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenRedEnvelopesDialogUnbinder;

/**
 * Binder that hands view binding and teardown for the dialog to OpenRedEnvelopesDialogUnbinder.
 */
public final class OpenRedEnvelopesDialog_ViewBinder implements ViewBinder<OpenRedEnvelopesDialog> {
  @Override
  public Unbinder bind(Finder finder, OpenRedEnvelopesDialog target, Object source) {
    return new OpenRedEnvelopesDialogUnbinder<>(target, finder, source);
  }
}
