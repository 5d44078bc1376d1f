/*
 * Creates the ButterKnife binding that fills the @BindView fields of UserInfoItemFragment and
 * returns the Unbinder that the fragment keeps.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoItemFragmentBinding;

public final class UserInfoItemFragment_ViewBinder implements ViewBinder<UserInfoItemFragment> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment target, Object source) {
    return new UserInfoItemFragmentBinding<>(target, finder, source);
  }
}
