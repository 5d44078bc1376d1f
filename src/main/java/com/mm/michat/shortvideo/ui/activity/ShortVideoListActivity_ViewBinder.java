/*
 * Binds ShortVideoListActivity's views for ButterKnife by returning a
 * ShortVideoListActivityUnbinder built from the target, finder and source; that Unbinder is what
 * ButterKnife calls to undo the binding.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShortVideoListActivityUnbinder;

public final class ShortVideoListActivity_ViewBinder implements ViewBinder<ShortVideoListActivity> {
    public ShortVideoListActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, ShortVideoListActivity target, Object source) {
        return new ShortVideoListActivityUnbinder<>(target, finder, source);
    }
}
