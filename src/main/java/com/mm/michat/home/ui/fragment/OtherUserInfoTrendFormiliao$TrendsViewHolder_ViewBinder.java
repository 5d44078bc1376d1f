/*
 * ButterKnife view binder for TrendsViewHolder: bind passes the holder, finder and source to
 * OtherUserInfoTrendFormiliaoTrendsViewHolderBinding and returns that binding as the Unbinder that
 * releases its views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoTrendFormiliaoTrendsViewHolderBinding;

public final class OtherUserInfoTrendFormiliao$TrendsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoTrendFormiliao.TrendsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, final OtherUserInfoTrendFormiliao.TrendsViewHolder target,
      Object source) {
    return new OtherUserInfoTrendFormiliaoTrendsViewHolderBinding<>(target, finder, source);
  }
}
