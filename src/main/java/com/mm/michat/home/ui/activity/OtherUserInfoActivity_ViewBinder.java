/*
 * Butter Knife's ViewBinder for OtherUserInfoActivity: bind hands the activity, finder and source
 * to a new OtherUserInfoActivityBinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityBinder;

public final class OtherUserInfoActivity_ViewBinder implements ViewBinder<OtherUserInfoActivity> {
    public OtherUserInfoActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivity target, Object source) {
        return new OtherUserInfoActivityBinder<>(target, finder, source);
    }
}
