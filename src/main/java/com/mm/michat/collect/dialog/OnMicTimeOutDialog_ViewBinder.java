/*
 * Butter Knife view binder for OnMicTimeOutDialog; it hands binding of the views and click handler
 * to OnMicTimeOutDialogBinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnMicTimeOutDialogBinder;

public final class OnMicTimeOutDialog_ViewBinder implements ViewBinder<OnMicTimeOutDialog> {
  @Override
  public Unbinder bind(Finder finder, OnMicTimeOutDialog target, Object source) {
    return new OnMicTimeOutDialogBinder<>(target, finder, source);
  }
}
