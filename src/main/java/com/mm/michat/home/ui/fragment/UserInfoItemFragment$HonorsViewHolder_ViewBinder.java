package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoItemFragmentHonorsViewHolderBinding;

public final class UserInfoItemFragment$HonorsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment.HonorsViewHolder target, Object source) {
    // Builds a new UserInfoItemFragmentHonorsViewHolderBinding on every call, so each holder gets its own Unbinder.
    return new UserInfoItemFragmentHonorsViewHolderBinding<>(target, finder, source);
  }
}
