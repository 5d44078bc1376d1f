/*
 * ButterKnife's hook for CashierDeskActivity: bind passes the target, finder and source to
 * CashierDeskUnbinder and returns it as the Unbinder that later releases the bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CashierDeskUnbinder;

public final class CashierDeskActivity_ViewBinder implements ViewBinder<CashierDeskActivity> {

    @Override
    public Unbinder bind(Finder finder, CashierDeskActivity target, Object source) {
        return new CashierDeskUnbinder<CashierDeskActivity>(target, finder, source);
    }
}
