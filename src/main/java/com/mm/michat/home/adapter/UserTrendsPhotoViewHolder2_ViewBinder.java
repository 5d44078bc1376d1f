/*
 * Binds a UserTrendsPhotoViewHolder2 by returning a TrendsPhotoViewBinding built from the target,
 * the finder and the source. That returned object is the Unbinder for the binding.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsPhotoViewBinding;

public final class UserTrendsPhotoViewHolder2_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolder2> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolder2 target,
      Object source) {
    return new TrendsPhotoViewBinding<>(target, finder, source);
  }
}
