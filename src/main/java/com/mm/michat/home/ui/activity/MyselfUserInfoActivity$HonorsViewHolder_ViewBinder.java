/*
 * Supplies Butter Knife's bind step for HonorsViewHolder: bind passes the target, finder and
 * source to a new HonorsViewHolderViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderViewBinding;

public final class MyselfUserInfoActivity$HonorsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.HonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.HonorsViewHolder target, Object source) {
    return new HonorsViewHolderViewBinding<>(target, finder, source);
  }
}
