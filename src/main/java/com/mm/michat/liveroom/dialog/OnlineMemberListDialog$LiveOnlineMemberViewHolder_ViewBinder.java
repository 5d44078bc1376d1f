/*
 * Supplies the ButterKnife ViewBinder for the dialog's member row holder: bind passes the target
 * holder, finder and source to an OnlineMemberViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineMemberViewHolderBinding;

public final class OnlineMemberListDialog$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<com.mm.michat.liveroom.dialog.OnlineMemberListDialog.LiveOnlineMemberViewHolder> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.liveroom.dialog.OnlineMemberListDialog.LiveOnlineMemberViewHolder target, Object source) {
    return new OnlineMemberViewHolderBinding<>(target, finder, source);
  }
}
