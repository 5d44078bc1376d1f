/*
 * ButterKnife view binder for GetLocationDescActivity: bind passes the activity, finder and source
 * to LocationDescActivityBinding and returns it as the Unbinder for later release.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LocationDescActivityBinding;

public final class GetLocationDescActivity_ViewBinder implements ViewBinder<GetLocationDescActivity> {
    public GetLocationDescActivity_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, GetLocationDescActivity target, Object source) {
        return new LocationDescActivityBinding<>(target, finder, source);
    }
}
