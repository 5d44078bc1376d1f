/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity2.PhotoViewHolder: bind hands the holder,
 * finder and source to a new OtherUserInfoActivity2PhotoViewHolderBinding and returns it as the
 * Unbinder used to release the bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivity2PhotoViewHolderBinding;

public final class OtherUserInfoActivity2$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity2.PhotoViewHolder> {
    public OtherUserInfoActivity2$PhotoViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity2.PhotoViewHolder target, Object source) {
        return new OtherUserInfoActivity2PhotoViewHolderBinding<>(target, finder, source);
    }
}
