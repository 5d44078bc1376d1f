/*
 * Provides ButterKnife's ViewBinder for LivePlaybackActivity; bind returns a
 * LivePlaybackViewBinding built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LivePlaybackViewBinding;

public final class LivePlaybackActivity_ViewBinder implements ViewBinder<LivePlaybackActivity> {
    @Override
    public Unbinder bind(Finder finder, LivePlaybackActivity target, Object source) {
        return new LivePlaybackViewBinding<>(target, finder, source);
    }
}
