/*
 * Connects ButterKnife's ViewBinder to VideoTrendsListFragment_ViewBinding, which binds the
 * fragment's annotated views from the given source and is returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoTrendsListFragment_ViewBinding;

public final class VideoTrendsListFragment_ViewBinder implements ViewBinder<VideoTrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, VideoTrendsListFragment target, Object source) {
    return new VideoTrendsListFragment_ViewBinding<VideoTrendsListFragment>(target, finder, source);
  }
}
