package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderBinding;

public final class UserInfoItemFragment$HonorsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment.HonorsViewHolder target, Object source) {
    // Builds a new HonorsViewHolderBinding on every call, so each holder gets its own Unbinder.
    return new HonorsViewHolderBinding<>(target, finder, source);
  }
}
