/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity.TrendsViewHolder: bind wraps the holder,
 * finder and source in a new OtherUserInfoActivityTrendsViewHolderBinding and returns it as the
 * Unbinder that later releases the bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityTrendsViewHolderBinding;

public final class OtherUserInfoActivity$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.TrendsViewHolder> {
    public OtherUserInfoActivity$TrendsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity.TrendsViewHolder target, Object source) {
        return new OtherUserInfoActivityTrendsViewHolderBinding<>(target, finder, source);
    }
}
