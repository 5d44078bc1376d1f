/*
 * Gives ButterKnife the ViewBinder for the PhotoViewHolder nested in
 * MyselfUserInfoActivityformiliao: bind passes the holder, finder and source to a new
 * PhotoViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoViewHolderBinding;

public final class MyselfUserInfoActivityformiliao$PhotoViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityformiliao.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyselfUserInfoActivityformiliao.PhotoViewHolder target,
      Object source) {
    return new PhotoViewHolderBinding<>(target, finder, source);
  }
}
