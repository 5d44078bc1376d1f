/*
 * Butter Knife view binder for LiveTakeTwoAudiceFragmentK1: bind passes the fragment, finder and
 * source to a binding object, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveTakeTwoAudiceFragmentK1Binding;

public final class LiveTakeTwoAudiceFragmentK1_ViewBinder implements ViewBinder<LiveTakeTwoAudiceFragmentK1> {
    public LiveTakeTwoAudiceFragmentK1_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LiveTakeTwoAudiceFragmentK1 fragment, Object source) {
        // Each call constructs a new binding, so every bind returns its own Unbinder.
        return new LiveTakeTwoAudiceFragmentK1Binding<>(fragment, finder, source);
    }
}
