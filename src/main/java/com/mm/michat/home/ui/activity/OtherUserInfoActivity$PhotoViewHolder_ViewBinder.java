/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity.PhotoViewHolder: bind passes the holder, the
 * finder and the source to a new OtherUserInfoActivityPhotoViewHolderBinding and returns it as the
 * Unbinder used to release the bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityPhotoViewHolderBinding;

public final class OtherUserInfoActivity$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoActivity.PhotoViewHolder> {
    public OtherUserInfoActivity$PhotoViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity.PhotoViewHolder target, Object source) {
        return new OtherUserInfoActivityPhotoViewHolderBinding<>(target, finder, source);
    }
}
