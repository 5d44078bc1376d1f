/*
 * Connects ButterKnife to WebDialog by returning a WebDialogUnbinder built from the target, finder
 * and source; ButterKnife later uses that Unbinder to release the bindings.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebDialogUnbinder;

public final class WebDialog_ViewBinder implements ViewBinder<WebDialog> {
  @Override
  public Unbinder bind(Finder finder, WebDialog target, Object source) {
    return new WebDialogUnbinder<>(target, finder, source);
  }
}
