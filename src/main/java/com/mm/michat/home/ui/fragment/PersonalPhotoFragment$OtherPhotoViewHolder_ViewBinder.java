/*
 * ButterKnife entry point for PersonalPhotoFragment.OtherPhotoViewHolder: bind creates a
 * PersonalPhotoViewHolderBinding for the holder, finder and source and returns it as its Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalPhotoViewHolderBinding;

public final class PersonalPhotoFragment$OtherPhotoViewHolder_ViewBinder implements ViewBinder<PersonalPhotoFragment.OtherPhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalPhotoFragment.OtherPhotoViewHolder target,
      Object source) {
    return new PersonalPhotoViewHolderBinding<>(target, finder, source);
  }
}
