/*
 * Creates the Butter Knife binding for UserTrendItemFragment by passing the target, finder and
 * source to UserTrendItemFragmentBinding and returning it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendItemFragmentBinding;

public final class UserTrendItemFragment_ViewBinder implements ViewBinder<UserTrendItemFragment> {
  @Override
  public Unbinder bind(Finder finder, UserTrendItemFragment target, Object source) {
    return new UserTrendItemFragmentBinding<>(target, finder, source);
  }
}
