/*
 * Creates the ButterKnife view binding for LiveVideoListFragment from the given target, finder and
 * source; the returned Unbinder later releases those views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveVideoListFragment_ViewBinding;

public final class LiveVideoListFragment_ViewBinder implements ViewBinder<LiveVideoListFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveVideoListFragment target, Object source) {
    return new LiveVideoListFragment_ViewBinding<>(target, finder, source);
  }
}
