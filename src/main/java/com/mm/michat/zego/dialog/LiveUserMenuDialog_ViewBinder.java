/*
 * ButterKnife view binder for LiveUserMenuDialog: bind passes target, finder and source to
 * LiveUserMenuDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveUserMenuDialogBinding;

public final class LiveUserMenuDialog_ViewBinder implements ViewBinder<LiveUserMenuDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveUserMenuDialog target, Object source) {
    return new LiveUserMenuDialogBinding<>(target, finder, source);
  }
}
