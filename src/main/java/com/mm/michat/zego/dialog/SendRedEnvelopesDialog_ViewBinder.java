/*
 * ButterKnife view binder for SendRedEnvelopesDialog: bind wraps the target, finder and source in
 * SendRedEnvelopesDialogBinding and returns it.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SendRedEnvelopesDialogBinding;

public final class SendRedEnvelopesDialog_ViewBinder implements ViewBinder<SendRedEnvelopesDialog> {
  @Override
  public Unbinder bind(Finder finder, SendRedEnvelopesDialog target, Object source) {
    return new SendRedEnvelopesDialogBinding<>(target, finder, source);
  }
}
