/*
 * Connects ButterKnife to RoomAverageRankViewHolder: bind returns a
 * RoomAverageRankViewHolder_ViewBinding made from target, finder and source, as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomAverageRankViewHolder_ViewBinding;

public final class RoomAverageRankViewHolder_ViewBinder implements ViewBinder<RoomAverageRankViewHolder> {
    @Override
    public Unbinder bind(Finder finder, RoomAverageRankViewHolder target, Object source) {
        return new RoomAverageRankViewHolder_ViewBinding<>(target, finder, source);
    }
}
