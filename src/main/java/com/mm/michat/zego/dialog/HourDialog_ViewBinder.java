/*
 * Binds the annotated views of HourDialog by returning a HourDialogUnbinder built from the target,
 * finder and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourDialogUnbinder;

public final class HourDialog_ViewBinder implements ViewBinder<HourDialog> {
  @Override
  public Unbinder bind(Finder finder, HourDialog target, Object source) {
    return new HourDialogUnbinder<>(target, finder, source);
  }
}
