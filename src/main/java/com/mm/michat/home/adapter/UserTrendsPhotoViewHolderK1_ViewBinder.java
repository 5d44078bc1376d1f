package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewHolderK1Binding;

/**
 * A view binder for {@link UserTrendsPhotoViewHolderK1}
 */
public final class UserTrendsPhotoViewHolderK1_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolderK1> {

  /**
   * No-arg constructor used when the binder is created reflectively.
   */
  public UserTrendsPhotoViewHolderK1_ViewBinder() {
  }

  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolderK1 target, Object source) {
    // All binding and unbinding are handed to UserTrendsPhotoViewHolderK1Binding with the given
    // finder and source.
    return new UserTrendsPhotoViewHolderK1Binding<>(target, finder, source);
  }
}
