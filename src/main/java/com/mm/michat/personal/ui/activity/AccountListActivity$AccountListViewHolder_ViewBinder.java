/*
 * Lets ButterKnife bind an account-row view holder by wrapping the holder, finder and source in
 * AccountListViewHolderBinding, which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AccountListViewHolderBinding;

public final class AccountListActivity$AccountListViewHolder_ViewBinder implements ViewBinder<AccountListActivity.AccountListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AccountListActivity.AccountListViewHolder target,
      Object source) {
    return new AccountListViewHolderBinding<>(target, finder, source);
  }
}
