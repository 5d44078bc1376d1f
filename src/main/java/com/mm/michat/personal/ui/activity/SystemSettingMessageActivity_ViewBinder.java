package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ViewBindingHelper;

/**
 * Binds the activity's annotated views by handing the target, finder and source to a helper that
 * is returned as the Unbinder.
 */
public final class SystemSettingMessageActivity_ViewBinder implements ViewBinder<SystemSettingMessageActivity> {
    @Override
    public Unbinder bind(Finder finder, final SystemSettingMessageActivity target, Object source) {
        return new ViewBindingHelper<>(target, finder, source);
    }
}
