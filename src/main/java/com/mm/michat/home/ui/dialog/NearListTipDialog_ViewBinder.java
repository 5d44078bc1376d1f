/*
 * Connects NearListTipDialog to ButterKnife by returning a NearListTipDialogUnbinder built from
 * the target, finder and source.
 */
package com.mm.michat.home.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NearListTipDialogUnbinder;

public final class NearListTipDialog_ViewBinder implements ViewBinder<NearListTipDialog> {
  @Override
  public Unbinder bind(Finder finder, NearListTipDialog target, Object source) {
    return new NearListTipDialogUnbinder<>(target, finder, source);
  }
}
