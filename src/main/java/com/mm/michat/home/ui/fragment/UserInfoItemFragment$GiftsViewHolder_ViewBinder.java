package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoItemFragmentGiftsViewHolderBinding;

public final class UserInfoItemFragment$GiftsViewHolder_ViewBinder implements ViewBinder<UserInfoItemFragment.GiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserInfoItemFragment.GiftsViewHolder target, Object source) {
    // Builds a new UserInfoItemFragmentGiftsViewHolderBinding on every call, so each holder gets its own Unbinder.
    return new UserInfoItemFragmentGiftsViewHolderBinding<>(target, finder, source);
  }
}
