/*
 * ButterKnife binder for FragmentforPkRankList: bind hands target, finder and source to
 * PkRankListUnbinder and returns it as that fragment's Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PkRankListUnbinder;

public final class FragmentforPkRankList_ViewBinder implements ViewBinder<FragmentforPkRankList> {
  @Override
  public Unbinder bind(Finder finder, FragmentforPkRankList target, Object source) {
    return new PkRankListUnbinder<FragmentforPkRankList>(target, finder, source);
  }
}
