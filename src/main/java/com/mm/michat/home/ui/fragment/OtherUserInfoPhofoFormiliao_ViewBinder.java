/*
 * ButterKnife view binder for the photo fragment: bind passes target, finder and source to
 * OtherUserInfoPhotoViewBinding and returns it as the Unbinder for those views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoPhotoViewBinding;

public final class OtherUserInfoPhofoFormiliao_ViewBinder implements ViewBinder<OtherUserInfoPhofoFormiliao> {
  @Override
  public Unbinder bind(Finder finder, final OtherUserInfoPhofoFormiliao target, Object source) {
    return new OtherUserInfoPhotoViewBinding<>(target, finder, source);
  }
}
