/*
 * ButterKnife entry point for PersonalInfoFragment: bind wraps the fragment, finder and source in
 * PersonalInfoFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalInfoFragmentBinding;

public final class PersonalInfoFragment_ViewBinder implements ViewBinder<PersonalInfoFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoFragment target, Object source) {
    return new PersonalInfoFragmentBinding<>(target, finder, source);
  }
}
