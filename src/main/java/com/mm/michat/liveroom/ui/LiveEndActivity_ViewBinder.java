/*
 * Hands binding for LiveEndActivity to LiveEndViewBinding, which receives the target, finder and
 * source.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveEndViewBinding;

public final class LiveEndActivity_ViewBinder implements ViewBinder<LiveEndActivity> {
  @Override
  public Unbinder bind(Finder finder, LiveEndActivity target, Object source) {
    return new LiveEndViewBinding<>(target, finder, source);
  }
}
