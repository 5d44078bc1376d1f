/*
 * Butter Knife view binder for PerfectHeadDialog. bind returns a PerfectHeadDialogViewBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PerfectHeadDialogViewBinding;

public final class PerfectHeadDialog_ViewBinder implements ViewBinder<com.mm.michat.zego.dialog.PerfectHeadDialog> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.zego.dialog.PerfectHeadDialog target,
      Object source) {
    return new PerfectHeadDialogViewBinding<>(target, finder, source);
  }
}
