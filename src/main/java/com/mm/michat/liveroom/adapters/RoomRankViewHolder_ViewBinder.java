/*
 * Butter Knife binder for RoomRankViewHolder. bind passes the target, finder and source to a
 * RoomRankViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomRankViewHolderUnbinder;

public final class RoomRankViewHolder_ViewBinder implements ViewBinder<RoomRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RoomRankViewHolder target, Object source) {
    return new RoomRankViewHolderUnbinder<>(target, finder, source);
  }
}
