/*
 * ButterKnife's hook for CountryCodeActivity: bind passes the target, finder and source to
 * CountryCodeActivityBinding and returns it as the Unbinder that later releases the bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CountryCodeActivityBinding;

public final class CountryCodeActivity_ViewBinder implements ViewBinder<CountryCodeActivity> {

    @Override
    public Unbinder bind(Finder finder, CountryCodeActivity target, Object source) {
        return new CountryCodeActivityBinding<CountryCodeActivity>(target, finder, source);
    }
}
