/*
 * ButterKnife entry point for BlinddateShortVideoActivity: bind passes the target, finder and
 * source to BlinddateShortVideoActivityViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlinddateShortVideoActivityViewBinding;

public final class BlinddateShortVideoActivity_ViewBinder implements ViewBinder<BlinddateShortVideoActivity> {
    @Override
    public Unbinder bind(Finder finder, BlinddateShortVideoActivity target, Object source) {
        return new BlinddateShortVideoActivityViewBinding<>(target, finder, source);
    }
}
