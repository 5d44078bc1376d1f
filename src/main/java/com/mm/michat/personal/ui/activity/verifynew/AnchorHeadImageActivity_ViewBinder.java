/*
 * ButterKnife binder for the head-image page: bind passes the target, finder and source to a new
 * AnchorHeadImageActivityViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorHeadImageActivityViewBinding;

public final class AnchorHeadImageActivity_ViewBinder implements ViewBinder<AnchorHeadImageActivity> {
  @Override
  public Unbinder bind(Finder finder, AnchorHeadImageActivity target, Object source) {
    return new AnchorHeadImageActivityViewBinding<>(target, finder, source);
  }
}
