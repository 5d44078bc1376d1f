/*
 * Butter Knife's ViewBinder for OtherUserInfoActivityformiliao: bind passes the activity, finder
 * and source to a new OtherUserInfoActivityformiliaoBinding and returns that object as the
 * Unbinder for the activity.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoActivityformiliaoBinding;

public final class OtherUserInfoActivityformiliao_ViewBinder implements ViewBinder<OtherUserInfoActivityformiliao> {
    public OtherUserInfoActivityformiliao_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, OtherUserInfoActivityformiliao target, Object source) {
        return new OtherUserInfoActivityformiliaoBinding<>(target, finder, source);
    }
}
