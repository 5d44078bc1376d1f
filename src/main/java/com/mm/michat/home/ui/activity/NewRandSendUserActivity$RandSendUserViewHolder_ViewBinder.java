package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewRandSendUserViewHolderBinding;

/**
 * ButterKnife binder for the grid view holder; it gives the work to NewRandSendUserViewHolderBinding.
 */
public final class NewRandSendUserActivity$RandSendUserViewHolder_ViewBinder implements ViewBinder<NewRandSendUserActivity.RandSendUserViewHolder> {
  @Override
  public Unbinder bind(final Finder finder, final NewRandSendUserActivity.RandSendUserViewHolder target, Object source) {
    return new NewRandSendUserViewHolderBinding<>(target, finder, source);
  }
}
