/*
 * Implements ButterKnife's ViewBinder for SetCoverVideoActivity by passing the target, finder and
 * source to SetCoverVideoActivityUnbinder and returning that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetCoverVideoActivityUnbinder;

public final class SetCoverVideoActivity_ViewBinder implements ViewBinder<SetCoverVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetCoverVideoActivity target, Object source) {
    return new SetCoverVideoActivityUnbinder<>(target, finder, source);
  }
}
