/*
 * ButterKnife view binder for ReceiveEnvelopesDetailDialog: bind passes the target, finder and
 * source to ReceiveEnvelopesDetailDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ReceiveEnvelopesDetailDialogBinding;

public final class ReceiveEnvelopesDetailDialog_ViewBinder implements ViewBinder<ReceiveEnvelopesDetailDialog> {
  @Override
  public Unbinder bind(Finder finder, ReceiveEnvelopesDetailDialog target, Object source) {
    return new ReceiveEnvelopesDetailDialogBinding<>(target, finder, source);
  }
}
