/*
 * Butter Knife view binder for PersonalTrendsFragment: bind passes the target, finder and source
 * to a new PersonalTrendsFragmentUnbinder and returns it.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PersonalTrendsFragmentUnbinder;

public final class PersonalTrendsFragment_ViewBinder implements ViewBinder<PersonalTrendsFragment> {
  @Override
  public Unbinder bind(Finder finder, PersonalTrendsFragment target, Object source) {
    return new PersonalTrendsFragmentUnbinder<>(target, finder, source);
  }
}
