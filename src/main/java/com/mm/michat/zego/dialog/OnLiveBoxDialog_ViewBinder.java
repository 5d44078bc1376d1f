/*
 * Binds OnLiveBoxDialog's views and click handlers by passing the target, finder and source to
 * OnLiveBoxDialogBinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnLiveBoxDialogBinder;

public final class OnLiveBoxDialog_ViewBinder implements ViewBinder<OnLiveBoxDialog> {
  @Override
  public Unbinder bind(Finder finder, OnLiveBoxDialog target, Object source) {
    return new OnLiveBoxDialogBinder<>(target, finder, source);
  }
}
