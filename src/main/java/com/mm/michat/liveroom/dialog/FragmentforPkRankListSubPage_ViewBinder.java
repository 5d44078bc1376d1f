/*
 * ButterKnife binder for the sub-page fragment: bind passes target, finder and source to
 * PkRankListSubPageBinding and returns it as the fragment's Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PkRankListSubPageBinding;

public final class FragmentforPkRankListSubPage_ViewBinder implements ViewBinder<FragmentforPkRankListSubPage> {
  @Override
  public Unbinder bind(Finder finder, FragmentforPkRankListSubPage target, Object source) {
    return new PkRankListSubPageBinding<FragmentforPkRankListSubPage>(target, finder, source);
  }
}
