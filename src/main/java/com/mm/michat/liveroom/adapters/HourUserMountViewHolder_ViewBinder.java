/*
 * Connects ButterKnife to HourUserMountViewHolder: bind builds a
 * HourUserMountViewHolder_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourUserMountViewHolder_ViewBinding;

public final class HourUserMountViewHolder_ViewBinder implements ViewBinder<HourUserMountViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HourUserMountViewHolder target, Object source) {
        return new HourUserMountViewHolder_ViewBinding<>(target, finder, source);
    }
}
