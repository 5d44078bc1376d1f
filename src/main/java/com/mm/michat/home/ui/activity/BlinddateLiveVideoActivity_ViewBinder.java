/*
 * ButterKnife entry point for BlinddateLiveVideoActivity: bind passes the target, finder and
 * source to BlinddateLiveVideoActivityViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateLiveVideoActivityViewBinding;

public final class BlinddateLiveVideoActivity_ViewBinder implements ViewBinder<BlinddateLiveVideoActivity> {
    @Override
    public Unbinder bind(Finder finder, BlinddateLiveVideoActivity target, Object source) {
        return new BlinddateLiveVideoActivityViewBinding<>(target, finder, source);
    }
}
