/*
 * Hands ButterKnife binding for AnchorAuthedActivity to AnchorAuthedActivityUnbinder, which gets
 * the target, finder and source and is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorAuthedActivityUnbinder;

public final class AnchorAuthedActivity_ViewBinder implements ViewBinder<AnchorAuthedActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorAuthedActivity target, Object source) {
    return new AnchorAuthedActivityUnbinder<>(target, finder, source);
  }
}
