/*
 * Gives ButterKnife the ViewBinder for MyselfUserInfoActivityK1: bind passes the target, finder
 * and source to a new MyselfUserInfoK1Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoK1Binding;

public final class MyselfUserInfoActivityK1_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityK1 target, Object source) {
    return new MyselfUserInfoK1Binding<>(target, finder, source);
  }
}
