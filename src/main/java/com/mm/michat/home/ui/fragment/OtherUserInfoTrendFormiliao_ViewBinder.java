/*
 * Supplies the ButterKnife view binder for OtherUserInfoTrendFormiliao by handing each bind
 * request to an OtherUserInfoTrendViewBinding.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoTrendViewBinding;

public final class OtherUserInfoTrendFormiliao_ViewBinder implements ViewBinder<OtherUserInfoTrendFormiliao> {
  @Override
  public Unbinder bind(Finder finder, final OtherUserInfoTrendFormiliao target, Object source) {
    // Each call builds a fresh binding, returned as the Unbinder for that target.
    return new OtherUserInfoTrendViewBinding<>(target, finder, source);
  }
}
