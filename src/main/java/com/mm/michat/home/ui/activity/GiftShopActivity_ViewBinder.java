/*
 * Butter Knife entry point for GiftShopActivity: bind passes the target, finder and source to
 * GiftShopActivity_ViewBinding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftShopActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class GiftShopActivity_ViewBinder implements ViewBinder<GiftShopActivity> {
  @Override
  public Unbinder bind(Finder finder, GiftShopActivity target, Object source) {
    return new GiftShopActivity_ViewBinding<>(target, finder, source);
  }
}
