/*
 * Butter Knife view binder for SingleHeadPhoPreviewActivity: bind wraps the target, finder and
 * source in a new SingleHeadPhotoPreviewBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleHeadPhotoPreviewBinding;

public final class SingleHeadPhoPreviewActivity_ViewBinder implements ViewBinder<SingleHeadPhoPreviewActivity> {
  @Override public Unbinder bind(Finder finder, SingleHeadPhoPreviewActivity target, Object source) {
    return new SingleHeadPhotoPreviewBinding<>(target, finder, source);
  }
}
