/*
 * Creates the ButterKnife binding for UserPhotoItemFragment's @BindView field and returns its
 * Unbinder, making a new instance on every call.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserPhotoItemFragmentBinding;

public final class UserPhotoItemFragment_ViewBinder implements ViewBinder<UserPhotoItemFragment> {
  @Override
  public Unbinder bind(Finder finder, UserPhotoItemFragment target, Object source) {
    return new UserPhotoItemFragmentBinding<>(target, finder, source);
  }
}
