/*
 * Wires ButterKnife to the activity's item holder: bind passes the holder, finder and source to
 * OtherHonorsViewHolder_ViewBinding and returns that as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherHonorsViewHolder_ViewBinding;

public final class OtherUserHonorsActivity$OtherHonorsViewHolder_ViewBinder implements ViewBinder<OtherUserHonorsActivity.OtherHonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserHonorsActivity.OtherHonorsViewHolder target,
      Object source) {
    return new OtherHonorsViewHolder_ViewBinding<>(target, finder, source);
  }
}
