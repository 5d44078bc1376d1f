/*
 * Connects MatchVideoCallReadyActivity to ButterKnife: bind wraps the target, finder and source in
 * a new MatchVideoCallReadyBinding and returns it as the Unbinder.
 */
package com.mm.michat.call.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MatchVideoCallReadyBinding;

public final class MatchVideoCallReadyActivity_ViewBinder implements ViewBinder<MatchVideoCallReadyActivity> {
  @Override
  public Unbinder bind(Finder finder, MatchVideoCallReadyActivity target, Object source) {
    return new MatchVideoCallReadyBinding<>(target, finder, source);
  }
}
