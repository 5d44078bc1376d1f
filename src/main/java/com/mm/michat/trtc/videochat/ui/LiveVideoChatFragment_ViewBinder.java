/*
 * Butter Knife binder that hands view binding for LiveVideoChatFragment to
 * LiveVideoChatFragmentUnbinder, which also performs the later unbinding.
 */
package com.mm.michat.trtc.videochat.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveVideoChatFragmentUnbinder;

public final class LiveVideoChatFragment_ViewBinder implements ViewBinder<LiveVideoChatFragment> {
  @Override public Unbinder bind(Finder finder, LiveVideoChatFragment target, Object source) {
    return new LiveVideoChatFragmentUnbinder<>(target, finder, source);
  }
}
