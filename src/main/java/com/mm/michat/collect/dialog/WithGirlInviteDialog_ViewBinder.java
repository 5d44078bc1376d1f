/*
 * Butter Knife calls bind to attach WithGirlInviteDialog's views; the work is handed to
 * WithGirlInviteDialogUnbinder with the target, finder and source, and that object is returned so
 * the bindings can be released later.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WithGirlInviteDialogUnbinder;

/**
 * Binder that creates the view binding for WithGirlInviteDialog.
 */
public final class WithGirlInviteDialog_ViewBinder implements ViewBinder<WithGirlInviteDialog> {
  @Override
  public Unbinder bind(Finder finder, WithGirlInviteDialog target, Object source) {
    return new WithGirlInviteDialogUnbinder<WithGirlInviteDialog>(target, finder, source);
  }
}
