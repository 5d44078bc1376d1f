/*
 * Implements ButterKnife's ViewBinder for CommonHintDialog. Each bind call hands the target,
 * finder and source to a new CommonHintDialogBinding and returns that object as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonHintDialogBinding;

public final class CommonHintDialog_ViewBinder implements ViewBinder<CommonHintDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonHintDialog target, Object source) {
    return new CommonHintDialogBinding<>(target, finder, source);
  }
}
