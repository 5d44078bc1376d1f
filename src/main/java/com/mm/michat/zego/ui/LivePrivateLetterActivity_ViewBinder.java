/*
 * Gives ButterKnife a ViewBinder for LivePrivateLetterActivity; bind wraps target, finder and
 * source in a LivePrivateLetterActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LivePrivateLetterActivityBinding;

public final class LivePrivateLetterActivity_ViewBinder implements ViewBinder<LivePrivateLetterActivity> {
  @Override
  public Unbinder bind(Finder finder, LivePrivateLetterActivity target, Object source) {
    return new LivePrivateLetterActivityBinding<>(target, finder, source);
  }
}
