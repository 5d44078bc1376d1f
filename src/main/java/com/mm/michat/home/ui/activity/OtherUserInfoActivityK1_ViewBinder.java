/*
 * Butter Knife's ViewBinder for OtherUserInfoActivityK1: bind builds a new
 * OtherUserInfoActivityK1Binding from the activity, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityK1Binding;

public final class OtherUserInfoActivityK1_ViewBinder implements ViewBinder<OtherUserInfoActivityK1> {
    public OtherUserInfoActivityK1_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivityK1 target, Object source) {
        return new OtherUserInfoActivityK1Binding<>(target, finder, source);
    }
}
