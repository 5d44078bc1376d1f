/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity.GiftsViewHolder: bind hands the holder, the
 * finder and the source object to a new OtherUserInfoActivityGiftsViewHolderBinding and returns
 * that object as the Unbinder the caller keeps for unbinding.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityGiftsViewHolderBinding;

public final class OtherUserInfoActivity$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.GiftsViewHolder> {
    public OtherUserInfoActivity$GiftsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity.GiftsViewHolder target, Object source) {
        return new OtherUserInfoActivityGiftsViewHolderBinding<>(target, finder, source);
    }
}
