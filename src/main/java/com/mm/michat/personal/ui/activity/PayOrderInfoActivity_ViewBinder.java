/*
 * Connects ButterKnife to PayOrderInfoActivity: bind returns a PayOrderInfoBinding built from the
 * target, finder and source, which serves as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PayOrderInfoBinding;

public final class PayOrderInfoActivity_ViewBinder implements ViewBinder<PayOrderInfoActivity> {
  @Override
  public Unbinder bind(Finder finder, PayOrderInfoActivity target, Object source) {
    return new PayOrderInfoBinding<>(target, finder, source);
  }
}
