/*
 * Butter Knife view binder for the account-security activity: bind passes target, finder and
 * source to SystemSettingAccountBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SystemSettingAccountBinding;

public final class SystemSettingAccountActivity_ViewBinder implements ViewBinder<SystemSettingAccountActivity> {
    @Override
    public Unbinder bind(Finder finder, final SystemSettingAccountActivity target, Object source) {
        return new SystemSettingAccountBinding<>(target, finder, source);
    }
}
