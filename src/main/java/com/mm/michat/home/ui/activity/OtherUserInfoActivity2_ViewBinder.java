/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity2 itself: bind passes the activity, finder
 * and source to a new OtherUserInfoActivity2Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivity2Binding;

public final class OtherUserInfoActivity2_ViewBinder implements ViewBinder<OtherUserInfoActivity2> {
    public OtherUserInfoActivity2_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity2 target, Object source) {
        return new OtherUserInfoActivity2Binding<>(target, finder, source);
    }
}
