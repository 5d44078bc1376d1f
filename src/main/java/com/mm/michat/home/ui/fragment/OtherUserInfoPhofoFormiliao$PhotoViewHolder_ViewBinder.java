/*
 * ButterKnife view binder for PhotoViewHolder: bind hands the holder, finder and source to
 * OtherUserInfoPhofoFormiliaoPhotoViewHolderBinding and returns it as the Unbinder that later
 * releases the bound views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoPhofoFormiliaoPhotoViewHolderBinding;

public final class OtherUserInfoPhofoFormiliao$PhotoViewHolder_ViewBinder implements ViewBinder<OtherUserInfoPhofoFormiliao.PhotoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final OtherUserInfoPhofoFormiliao.PhotoViewHolder target,
      Object source) {
    return new OtherUserInfoPhofoFormiliaoPhotoViewHolderBinding<>(target, finder, source);
  }
}
