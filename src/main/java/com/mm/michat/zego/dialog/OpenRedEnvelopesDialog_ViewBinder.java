/*
 * Creates the Butter Knife binding object for the dialog and returns it as the Unbinder for the
 * bound views.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenRedEnvelopesDialog_ViewBinding;

public final class OpenRedEnvelopesDialog_ViewBinder implements ViewBinder<OpenRedEnvelopesDialog> {
  @Override
  public Unbinder bind(Finder finder, OpenRedEnvelopesDialog target, Object source) {
    return new OpenRedEnvelopesDialog_ViewBinding<>(target, finder, source);
  }
}
