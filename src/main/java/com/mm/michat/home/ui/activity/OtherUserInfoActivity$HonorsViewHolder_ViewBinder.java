/*
 * Binds OtherUserInfoActivity.HonorsViewHolder for Butter Knife: each bind call builds a fresh
 * OtherUserInfoActivityHonorsViewHolderBinding from the target, finder and source, and returns it
 * as the Unbinder that undoes the binding later.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityHonorsViewHolderBinding;

public final class OtherUserInfoActivity$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.HonorsViewHolder> {
    public OtherUserInfoActivity$HonorsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity.HonorsViewHolder target, Object source) {
        return new OtherUserInfoActivityHonorsViewHolderBinding<>(target, finder, source);
    }
}
