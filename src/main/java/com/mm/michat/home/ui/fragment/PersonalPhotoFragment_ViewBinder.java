/*
 * Butter Knife view binder for PersonalPhotoFragment: bind passes the target, finder and source to
 * a new PersonalPhotoFragmentUnbinder and returns it.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalPhotoFragmentUnbinder;

public final class PersonalPhotoFragment_ViewBinder implements ViewBinder<PersonalPhotoFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalPhotoFragment target, Object source) {
    return new PersonalPhotoFragmentUnbinder<>(target, finder, source);
  }
}
