/*
 * Butter Knife binder for VideoPlayer3. bind returns the Unbinder made by a new
 * VideoPlayer3_ViewBinding for the given target, finder and source.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoPlayer3_ViewBinding;

public final class VideoPlayer3_ViewBinder implements ViewBinder<VideoPlayer3> {
  @Override
  public Unbinder bind(Finder finder, VideoPlayer3 target, Object source) {
    return new VideoPlayer3_ViewBinding<>(target, finder, source);
  }
}
