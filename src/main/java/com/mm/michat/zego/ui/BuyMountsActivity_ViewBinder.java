/*
 * Supplies Butter Knife's binding for BuyMountsActivity by returning a MountsActivityUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsActivityUnbinder;

public final class BuyMountsActivity_ViewBinder implements ViewBinder<BuyMountsActivity> {
  @Override
  public Unbinder bind(Finder finder, BuyMountsActivity target, Object source) {
    return new MountsActivityUnbinder<>(target, finder, source);
  }
}
