/*
 * ButterKnife's hook for ChangeBindPhoneActivity: bind passes the target, finder and source to
 * ChangeBindPhoneUnbinder and returns it as the Unbinder that later releases the bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChangeBindPhoneUnbinder;

public final class ChangeBindPhoneActivity_ViewBinder implements ViewBinder<ChangeBindPhoneActivity> {

    @Override
    public Unbinder bind(Finder finder, ChangeBindPhoneActivity target, Object source) {
        return new ChangeBindPhoneUnbinder<ChangeBindPhoneActivity>(target, finder, source);
    }
}
