package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserPhotoItemViewHolderBinding;

public final class UserPhotoItemFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder<UserPhotoItemFragment.OtherPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserPhotoItemFragment.OtherPhotoViewHolder target,
      Object source) {
    // Builds a new UserPhotoItemViewHolderBinding on every call, so each photo holder has its own
    // Unbinder.
    return new UserPhotoItemViewHolderBinding<>(target, finder, source);
  }
}
