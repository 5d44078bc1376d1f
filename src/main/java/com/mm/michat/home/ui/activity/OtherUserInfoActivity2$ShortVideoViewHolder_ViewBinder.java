/*
 * Lets Butter Knife bind an OtherUserInfoActivity2.ShortVideoViewHolder: bind creates a new
 * OtherUserInfoActivity2ShortVideoViewHolderBinding from the holder, finder and source on every
 * call and returns it as that holder's Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivity2ShortVideoViewHolderBinding;

public final class OtherUserInfoActivity2$ShortVideoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity2.ShortVideoViewHolder> {
    public OtherUserInfoActivity2$ShortVideoViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity2.ShortVideoViewHolder target, Object source) {
        return new OtherUserInfoActivity2ShortVideoViewHolderBinding<>(target, finder, source);
    }
}
