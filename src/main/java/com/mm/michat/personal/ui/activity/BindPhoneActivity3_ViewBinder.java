/*
 * Lets ButterKnife bind BindPhoneActivity3 by returning a new BindPhoneActivity3Binding, built
 * from the target, finder and source, as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BindPhoneActivity3Binding;

public final class BindPhoneActivity3_ViewBinder implements ViewBinder<BindPhoneActivity3> {
  @Override
  public Unbinder bind(Finder finder, BindPhoneActivity3 target, Object source) {
    return new BindPhoneActivity3Binding<>(target, finder, source);
  }
}
