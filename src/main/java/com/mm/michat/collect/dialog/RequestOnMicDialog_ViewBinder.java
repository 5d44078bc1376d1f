/*
 * Butter Knife view binder for RequestOnMicDialog; bind passes the target, finder and source to
 * RequestOnMicDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RequestOnMicDialogBinding;

public final class RequestOnMicDialog_ViewBinder implements ViewBinder<RequestOnMicDialog> {
  @Override
  public Unbinder bind(Finder finder, final RequestOnMicDialog target, Object source) {
    return new RequestOnMicDialogBinding<>(target, finder, source);
  }
}
