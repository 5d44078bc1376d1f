/*
 * Butter Knife view binder for RequestLoveListDialog; it delegates binding of the annotated fields
 * to RequestLoveListDialog_ViewBinding.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RequestLoveListDialog_ViewBinding;

public final class RequestLoveListDialog_ViewBinder implements ViewBinder<RequestLoveListDialog> {
  @Override
  public Unbinder bind(Finder finder, RequestLoveListDialog target, Object source) {
    return new RequestLoveListDialog_ViewBinding<>(target, finder, source);
  }
}
