/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity2.TrendsViewHolder: bind passes the holder,
 * the finder and the source to a new OtherUserInfoActivity2TrendsViewHolderBinding and returns it
 * as the Unbinder that later releases them.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivity2TrendsViewHolderBinding;

public final class OtherUserInfoActivity2$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity2.TrendsViewHolder> {
    public OtherUserInfoActivity2$TrendsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity2.TrendsViewHolder target, Object source) {
        return new OtherUserInfoActivity2TrendsViewHolderBinding<>(target, finder, source);
    }
}
