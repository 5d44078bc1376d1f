/*
 * Connects ButterKnife to HourHostViewHolder: bind wraps the target, finder and source in a
 * HourHostViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourHostViewHolder_ViewBinding;

public final class HourHostViewHolder_ViewBinder implements ViewBinder<HourHostViewHolder> {
    @Override
    public Unbinder bind(Finder finder, HourHostViewHolder target, Object source) {
        return new HourHostViewHolder_ViewBinding<>(target, finder, source);
    }
}
