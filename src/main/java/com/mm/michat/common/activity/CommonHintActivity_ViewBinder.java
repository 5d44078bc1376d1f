/*
 * Implements ButterKnife's ViewBinder for CommonHintActivity. Each bind call hands the target,
 * finder and source to a new CommonHintActivityUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonHintActivityUnbinder;

public final class CommonHintActivity_ViewBinder implements ViewBinder<CommonHintActivity> {
  @Override
  public Unbinder bind(Finder finder, CommonHintActivity target, Object source) {
    return new CommonHintActivityUnbinder<>(target, finder, source);
  }
}
