package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlayShortVideoActivity_ViewBinding;

/**
 * Supplies the ButterKnife ViewBinder for PlayShortVideoActivity: bind creates a
 * PlayShortVideoActivity_ViewBinding from the target, finder and source and returns it as the
 * Unbinder.
 */
public final class PlayShortVideoActivity_ViewBinder implements ViewBinder<com.mm.michat.home.ui.activity.PlayShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.home.ui.activity.PlayShortVideoActivity target,
      Object source) {
    return new PlayShortVideoActivity_ViewBinding<>(target, finder, source);
  }
}
