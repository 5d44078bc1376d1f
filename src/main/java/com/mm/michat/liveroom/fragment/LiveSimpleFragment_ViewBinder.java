/*
 * Creates the ButterKnife unbinder for LiveSimpleFragment by passing the target, finder and source
 * to SimpleFragmentBinder and returning it.
 */
package com.mm.michat.liveroom.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SimpleFragmentBinder;

public final class LiveSimpleFragment_ViewBinder implements ViewBinder<LiveSimpleFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveSimpleFragment target, Object source) {
    return new SimpleFragmentBinder<LiveSimpleFragment>(target, finder, source);
  }
}
