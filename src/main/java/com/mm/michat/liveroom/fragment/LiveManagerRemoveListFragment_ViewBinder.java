/*
 * Creates the ButterKnife unbinder for LiveManagerRemoveListFragment by passing the target, finder
 * and source to FragmentBinder and returning it.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentBinder;

public final class LiveManagerRemoveListFragment_ViewBinder implements ViewBinder<LiveManagerRemoveListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveManagerRemoveListFragment target, Object source) {
    return new FragmentBinder<LiveManagerRemoveListFragment>(target, finder, source);
  }
}
