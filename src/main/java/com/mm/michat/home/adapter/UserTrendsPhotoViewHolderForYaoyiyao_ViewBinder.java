/*
 * ButterKnife binder for the trend holder; bind hands the target, finder and source to a new
 * UserTrendsPhotoViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserTrendsPhotoViewBinding;

public final class UserTrendsPhotoViewHolderForYaoyiyao_ViewBinder implements ViewBinder<UserTrendsPhotoViewHolderForYaoyiyao> {
  @Override
  public Unbinder bind(Finder finder, UserTrendsPhotoViewHolderForYaoyiyao target, Object source) {
    return new UserTrendsPhotoViewBinding<>(target, finder, source);
  }
}
