package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserPhotoActivityBinding;

/**
 * Binds the views of OtherUserPhotoActivity and returns the Unbinder that releases them.
 */
public final class OtherUserPhotoActivity_ViewBinder implements ViewBinder<OtherUserPhotoActivity> {
    public OtherUserPhotoActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserPhotoActivity target, Object source) {
        return new OtherUserPhotoActivityBinding<>(target, finder, source);
    }
}
