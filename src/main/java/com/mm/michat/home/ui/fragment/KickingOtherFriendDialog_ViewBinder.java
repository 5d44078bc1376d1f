/*
 * Connects KickingOtherFriendDialog to the binding library: bind returns a
 * KickingOtherFriendDialogUnbinder built from the dialog, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.KickingOtherFriendDialogUnbinder;

public final class KickingOtherFriendDialog_ViewBinder implements ViewBinder<KickingOtherFriendDialog> {
  @Override
  public Unbinder bind(Finder finder, KickingOtherFriendDialog target, Object source) {
    return new KickingOtherFriendDialogUnbinder<KickingOtherFriendDialog>(target, finder, source);
  }
}
