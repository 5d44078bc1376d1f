/*
 * Lets ButterKnife bind a PrivacyAlertDialog2: each call passes the target, finder and source to a
 * new PrivacyAlertDialog2Binding and returns it as the Unbinder.
 */
package com.mm.michat.app.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PrivacyAlertDialog2Binding;

public final class PrivacyAlertDialog2_ViewBinder implements ViewBinder<PrivacyAlertDialog2> {
  @Override
  public Unbinder bind(Finder finder, PrivacyAlertDialog2 target, Object source) {
    return new PrivacyAlertDialog2Binding<>(target, finder, source);
  }
}
