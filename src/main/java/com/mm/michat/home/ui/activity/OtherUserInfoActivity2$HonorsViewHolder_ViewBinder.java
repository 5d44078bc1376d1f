/*
 * Binds OtherUserInfoActivity2.HonorsViewHolder for Butter Knife: each bind call constructs a new
 * OtherUserInfoActivity2HonorsViewHolderBinding from the target, finder and source, and returns it
 * as the Unbinder that undoes the binding.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivity2HonorsViewHolderBinding;

public final class OtherUserInfoActivity2$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity2.HonorsViewHolder> {
    public OtherUserInfoActivity2$HonorsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity2.HonorsViewHolder target, Object source) {
        return new OtherUserInfoActivity2HonorsViewHolderBinding<>(target, finder, source);
    }
}
