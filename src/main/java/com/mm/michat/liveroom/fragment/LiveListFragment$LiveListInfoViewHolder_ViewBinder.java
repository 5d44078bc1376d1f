/*
 * Binds the views of LiveListFragment.LiveListInfoViewHolder with Butter Knife. bind() hands the
 * target, finder and source to LiveListInfoViewHolderBinding, and the Unbinder it returns later
 * releases them.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveListInfoViewHolderBinding;

public final class LiveListFragment$LiveListInfoViewHolder_ViewBinder implements ViewBinder<LiveListFragment.LiveListInfoViewHolder> {
    @Override
    public Unbinder bind(Finder finder, LiveListFragment.LiveListInfoViewHolder target, Object source) {
        return new LiveListInfoViewHolderBinding<>(target, finder, source);
    }
}
