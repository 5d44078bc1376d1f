/*
 * ButterKnife binder entry for VipPayActivity; bind passes the target, finder and source to
 * VipPayBinder, which serves as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPayBinder;

public final class VipPayActivity_ViewBinder implements ViewBinder<VipPayActivity> {
  @Override
  public Unbinder bind(Finder finder, VipPayActivity target, Object source) {
    return new VipPayBinder<>(target, finder, source);
  }
}
