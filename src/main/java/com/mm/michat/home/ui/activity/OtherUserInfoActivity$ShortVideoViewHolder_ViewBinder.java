/*
 * Lets Butter Knife bind an OtherUserInfoActivity.ShortVideoViewHolder: bind creates a new
 * OtherUserInfoActivityShortVideoViewHolderBinding from the holder, finder and source on every
 * call and returns it as the Unbinder for that holder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityShortVideoViewHolderBinding;

public final class OtherUserInfoActivity$ShortVideoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.ShortVideoViewHolder> {
    public OtherUserInfoActivity$ShortVideoViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity.ShortVideoViewHolder target, Object source) {
        return new OtherUserInfoActivityShortVideoViewHolderBinding<>(target, finder, source);
    }
}
