/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity2.GiftsViewHolder: bind passes the holder,
 * the finder and the source to a new OtherUserInfoActivity2GiftsViewHolderBinding and returns it
 * as the Unbinder kept for unbinding.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivity2GiftsViewHolderBinding;

public final class OtherUserInfoActivity2$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity2.GiftsViewHolder> {
    public OtherUserInfoActivity2$GiftsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity2.GiftsViewHolder target, Object source) {
        return new OtherUserInfoActivity2GiftsViewHolderBinding<>(target, finder, source);
    }
}
