/*
 * Glue for the view-binding library: bind passes the GiftsViewHolder target, finder and source to
 * a new MyselfUserInfoActivityK1GiftsViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoActivityK1GiftsViewHolderBinding;

public final class MyselfUserInfoActivityK1$GiftsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1.GiftsViewHolder> {
    public MyselfUserInfoActivityK1$GiftsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivityK1.GiftsViewHolder target, Object source) {
        return new MyselfUserInfoActivityK1GiftsViewHolderBinding<>(target, finder, source);
    }
}
