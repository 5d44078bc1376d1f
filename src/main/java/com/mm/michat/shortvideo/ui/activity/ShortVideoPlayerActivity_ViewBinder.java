/*
 * Binds ShortVideoPlayerActivity's views for ButterKnife by returning a
 * ShortVideoPlayerActivityUnbinder built from the target, finder and source; that Unbinder is what
 * ButterKnife calls to undo the binding.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoPlayerActivityUnbinder;

public final class ShortVideoPlayerActivity_ViewBinder implements ViewBinder<ShortVideoPlayerActivity> {
    public ShortVideoPlayerActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShortVideoPlayerActivity target, Object source) {
        return new ShortVideoPlayerActivityUnbinder<>(target, finder, source);
    }
}
