/*
 * Butter Knife view binder for PerfectHeadDialog; binding of its views and clicks is delegated to
 * PerfectHeadDialogBinding.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PerfectHeadDialogBinding;

public final class PerfectHeadDialog_ViewBinder implements ViewBinder<PerfectHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, PerfectHeadDialog target, Object source) {
    return new PerfectHeadDialogBinding<>(target, finder, source);
  }
}
