/*
 * ButterKnife ViewBinder for MountsShopActivity; bind delegates to MountsShopActivityBinder, whose
 * Unbinder the activity releases in onDestroy.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsShopActivityBinder;

public final class MountsShopActivity_ViewBinder implements ViewBinder<MountsShopActivity> {
  @Override
  public Unbinder bind(Finder finder, MountsShopActivity target, Object source) {
    return new MountsShopActivityBinder<>(target, finder, source);
  }
}
