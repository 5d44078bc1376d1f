/*
 * Connects ButterKnife to HourUserViewHolder: bind returns a HourUserViewHolder_ViewBinding, built
 * from target, finder and source, as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourUserViewHolder_ViewBinding;

public final class HourUserViewHolder_ViewBinder implements ViewBinder<HourUserViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HourUserViewHolder target, Object source) {
        return new HourUserViewHolder_ViewBinding<>(target, finder, source);
    }
}
