/*
 * Butter Knife binder for the video trend holder: bind wraps the target, finder and source in a
 * TrendsVideoViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsVideoViewHolderBinding;

public final class UserTrendsVideoViewHolder2_ViewBinder implements ViewBinder<UserTrendsVideoViewHolder2> {
    @Override
    public Unbinder bind(Finder finder, UserTrendsVideoViewHolder2 target, Object source) {
        return new TrendsVideoViewHolderBinding<>(target, finder, source);
    }
}
