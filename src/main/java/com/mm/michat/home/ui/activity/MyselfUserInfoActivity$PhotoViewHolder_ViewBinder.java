/*
 * Supplies Butter Knife's bind step for PhotoViewHolder: bind passes the target, finder and source
 * to a new PhotoViewHolderViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderViewBinding;

public final class MyselfUserInfoActivity$PhotoViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivity.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivity.PhotoViewHolder target, Object source) {
    return new PhotoViewHolderViewBinding<>(target, finder, source);
  }
}
