/*
 * Creates the PayMoneyActivityBinding that fills PayMoneyActivity's @BindView fields when
 * ButterKnife.bind runs in its onCreate.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayMoneyActivityBinding;

public final class PayMoneyActivity_ViewBinder implements ViewBinder<PayMoneyActivity> {

    @Override
    public Unbinder bind(Finder finder, PayMoneyActivity target, Object source) {
        return new PayMoneyActivityBinding<PayMoneyActivity>(target, finder, source);
    }
}
