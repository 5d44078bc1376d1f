/*
 * Binds the view fields of UserTrendsVideoViewHolderK1 under ButterKnife's ViewBinder contract by
 * returning a new TrendsVideoViewHolderBinding2 built from the target, finder and source as the
 * Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsVideoViewHolderBinding2;

public final class UserTrendsVideoViewHolderK1_ViewBinder implements ViewBinder<UserTrendsVideoViewHolderK1> {
    @Override
    public Unbinder bind(Finder finder, UserTrendsVideoViewHolderK1 target, Object source) {
        return new TrendsVideoViewHolderBinding2<>(target, finder, source);
    }
}
