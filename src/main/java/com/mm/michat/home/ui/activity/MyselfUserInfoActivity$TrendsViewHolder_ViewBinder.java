/*
 * Supplies Butter Knife's bind step for TrendsViewHolder: bind passes the target, finder and
 * source to a new TrendsViewHolderViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsViewHolderViewBinding;

public final class MyselfUserInfoActivity$TrendsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.TrendsViewHolder target, Object source) {
    return new TrendsViewHolderViewBinding<>(target, finder, source);
  }
}
