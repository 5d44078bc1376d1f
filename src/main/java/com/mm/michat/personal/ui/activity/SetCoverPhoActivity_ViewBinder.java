/*
 * Returns a SetCoverPhoActivityUnbinder built from the target, finder and source, which
 * ButterKnife uses to bind SetCoverPhoActivity's annotated views and clicks.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetCoverPhoActivityUnbinder;

public final class SetCoverPhoActivity_ViewBinder implements ViewBinder<SetCoverPhoActivity> {
  @Override
  public Unbinder bind(Finder finder, SetCoverPhoActivity target, Object source) {
    return new SetCoverPhoActivityUnbinder<>(target, finder, source);
  }
}
