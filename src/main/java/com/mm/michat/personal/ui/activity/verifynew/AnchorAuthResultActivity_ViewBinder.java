/*
 * Hands ButterKnife binding for AnchorAuthResultActivity to AnchorAuthResultViewBinder, which gets
 * the target, finder and source and is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorAuthResultViewBinder;

public final class AnchorAuthResultActivity_ViewBinder implements ViewBinder<AnchorAuthResultActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorAuthResultActivity target, Object source) {
    return new AnchorAuthResultViewBinder<>(target, finder, source);
  }
}
