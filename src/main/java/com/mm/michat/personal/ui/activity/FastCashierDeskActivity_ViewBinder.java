/*
 * ButterKnife's hook for FastCashierDeskActivity: bind passes the target, finder and source to
 * FastCashierDeskBinding and returns it as the Unbinder that later releases the bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastCashierDeskBinding;

public final class FastCashierDeskActivity_ViewBinder implements ViewBinder<FastCashierDeskActivity> {

    @Override
    public Unbinder bind(Finder finder, FastCashierDeskActivity target, Object source) {
        return new FastCashierDeskBinding<FastCashierDeskActivity>(target, finder, source);
    }
}
