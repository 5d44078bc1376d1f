/*
 * Connects ButterKnife to AnchorVerifyActivity: bind passes target, finder and source to
 * AnchorVerifyActivityUnbinder and returns it as the Unbinder for later release.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorVerifyActivityUnbinder;

public final class AnchorVerifyActivity_ViewBinder implements ViewBinder<AnchorVerifyActivity> {
  @Override public Unbinder bind(Finder finder, AnchorVerifyActivity target, Object source) {
    return new AnchorVerifyActivityUnbinder<>(target, finder, source);
  }
}
