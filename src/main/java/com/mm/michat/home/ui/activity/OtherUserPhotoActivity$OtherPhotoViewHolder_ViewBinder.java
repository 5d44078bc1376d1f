/*
 * Butter Knife's ViewBinder for OtherUserPhotoActivity.OtherPhotoViewHolder: bind hands the
 * holder, finder and source to a new OtherPhotoViewHolderBinding and returns it as the Unbinder
 * used to release the holder's bindings.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherPhotoViewHolderBinding;

public final class OtherUserPhotoActivity$OtherPhotoViewHolder_ViewBinder implements ViewBinder<OtherUserPhotoActivity.OtherPhotoViewHolder> {
    public OtherUserPhotoActivity$OtherPhotoViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserPhotoActivity.OtherPhotoViewHolder target, Object source) {
        return new OtherPhotoViewHolderBinding<>(target, finder, source);
    }
}
