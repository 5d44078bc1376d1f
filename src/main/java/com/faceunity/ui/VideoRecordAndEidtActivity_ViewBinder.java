/*
 * Butter Knife ViewBinder for VideoRecordAndEidtActivity. bind hands the finder, target and source
 * to a new VideoRecordAndEidtActivityBinding and returns it as the Unbinder.
 */
package com.faceunity.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VideoRecordAndEidtActivityBinding;

/**
 * Binds the views of VideoRecordAndEidtActivity.
 */
public final class VideoRecordAndEidtActivity_ViewBinder implements ViewBinder<VideoRecordAndEidtActivity> {
  @Override
  public Unbinder bind(Finder finder, final VideoRecordAndEidtActivity target, Object source) {
    return new VideoRecordAndEidtActivityBinding<>(target, finder, source);
  }
}
