/*
 * Glue class for ButterKnife's ViewBinder interface for CommonTwoButtonWithImageDialog. bind
 * passes the target dialog, the Finder and the source object on to
 * CommonTwoButtonWithImageDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonTwoButtonWithImageDialogBinding;

public final class CommonTwoButtonWithImageDialog_ViewBinder implements ViewBinder<com.mm.michat.common.activity.CommonTwoButtonWithImageDialog> {
  @Override
  public Unbinder bind(Finder finder,
      com.mm.michat.common.activity.CommonTwoButtonWithImageDialog target,
      Object source) {
    return new CommonTwoButtonWithImageDialogBinding<>(target, finder, source);
  }
}
