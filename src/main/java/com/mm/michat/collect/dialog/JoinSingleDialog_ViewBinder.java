/*
 * Hands ButterKnife's bind request for a JoinSingleDialog to JoinSingleDialogBinding, passing the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.JoinSingleDialogBinding;

public final class JoinSingleDialog_ViewBinder implements ViewBinder<JoinSingleDialog> {
  @Override
  public Unbinder bind(Finder finder, JoinSingleDialog target, Object source) {
    return new JoinSingleDialogBinding<JoinSingleDialog>(target, finder, source);
  }
}
