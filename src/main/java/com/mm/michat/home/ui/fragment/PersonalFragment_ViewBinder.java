/*
 * ButterKnife view binder for PersonalFragment: bind passes target, finder and source to
 * PersonalFragmentViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalFragmentViewBinding;

public final class PersonalFragment_ViewBinder implements ViewBinder<PersonalFragment> {
  @Override
  public Unbinder bind(Finder finder, final PersonalFragment target, Object source) {
    return new PersonalFragmentViewBinding<>(target, finder, source);
  }
}
