/*
 * Butter Knife view binder for LiveTakeTwoAudiceFragment2: bind passes the fragment, finder and
 * source to a binding object, which it returns as the Unbinder.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveTakeTwoAudiceFragment2ViewBinding;

public final class LiveTakeTwoAudiceFragment2_ViewBinder implements ViewBinder<LiveTakeTwoAudiceFragment2> {
    public LiveTakeTwoAudiceFragment2_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, LiveTakeTwoAudiceFragment2 fragment, Object source) {
        // Each call constructs a new binding, so every bind returns its own Unbinder.
        return new LiveTakeTwoAudiceFragment2ViewBinding<>(fragment, finder, source);
    }
}
