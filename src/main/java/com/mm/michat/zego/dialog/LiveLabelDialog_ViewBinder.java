/*
 * ButterKnife view binder for LiveLabelDialog: bind passes target, finder and source to
 * LiveLabelDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveLabelDialogBinding;

public final class LiveLabelDialog_ViewBinder implements ViewBinder<LiveLabelDialog> {
  @Override
  public Unbinder bind(Finder finder, LiveLabelDialog target, Object source) {
    return new LiveLabelDialogBinding<>(target, finder, source);
  }
}
