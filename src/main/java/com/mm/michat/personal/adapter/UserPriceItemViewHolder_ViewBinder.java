/*
 * ButterKnife ViewBinder for UserPriceItemViewHolder: bind passes the target, finder and source to
 * a new UserPriceItemViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserPriceItemViewHolderUnbinder;

public final class UserPriceItemViewHolder_ViewBinder implements ViewBinder<UserPriceItemViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserPriceItemViewHolder target, Object source) {
    return new UserPriceItemViewHolderUnbinder<UserPriceItemViewHolder>(target, finder, source);
  }
}
