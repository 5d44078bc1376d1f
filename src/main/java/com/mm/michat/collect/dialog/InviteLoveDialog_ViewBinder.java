/*
 * Hands ButterKnife's bind request for an InviteLoveDialog to InviteLoveDialogBinding, passing the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.InviteLoveDialogBinding;

public final class InviteLoveDialog_ViewBinder implements ViewBinder<InviteLoveDialog> {
  @Override
  public Unbinder bind(Finder finder, InviteLoveDialog target, Object source) {
    return new InviteLoveDialogBinding<InviteLoveDialog>(target, finder, source);
  }
}
