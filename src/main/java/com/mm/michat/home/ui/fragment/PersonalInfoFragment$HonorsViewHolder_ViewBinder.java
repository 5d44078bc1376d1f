/*
 * ButterKnife entry point for PersonalInfoFragment.HonorsViewHolder: bind passes the holder,
 * finder and source view to a new PersonalInfoFragmentHonorsViewHolderBinding and returns it as
 * the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalInfoFragmentHonorsViewHolderBinding;

public final class PersonalInfoFragment$HonorsViewHolder_ViewBinder implements ViewBinder<PersonalInfoFragment.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, PersonalInfoFragment.HonorsViewHolder target, Object source) {
    return new PersonalInfoFragmentHonorsViewHolderBinding<>(target, finder, source);
  }
}
