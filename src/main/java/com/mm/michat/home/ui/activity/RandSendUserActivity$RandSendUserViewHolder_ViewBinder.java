/*
 * Supplies the ButterKnife ViewBinder for the RandSendUserViewHolder inner class: bind creates a
 * RandSendUserViewHolder_ViewBinding for the holder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserViewHolder_ViewBinding;

public final class RandSendUserActivity$RandSendUserViewHolder_ViewBinder implements ViewBinder<RandSendUserActivity.RandSendUserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivity.RandSendUserViewHolder target, Object source) {
    return new RandSendUserViewHolder_ViewBinding<>(target, finder, source);
  }
}
