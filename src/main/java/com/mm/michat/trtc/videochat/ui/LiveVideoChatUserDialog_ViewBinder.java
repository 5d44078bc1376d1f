/*
 * Butter Knife binder that passes view binding for LiveVideoChatUserDialog, including its
 * @BindView fields, to LiveVideoChatUserDialogUnbinder.
 */
package com.mm.michat.trtc.videochat.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveVideoChatUserDialogUnbinder;

public final class LiveVideoChatUserDialog_ViewBinder implements ViewBinder<LiveVideoChatUserDialog> {
  @Override public Unbinder bind(Finder finder, LiveVideoChatUserDialog target, Object source) {
    return new LiveVideoChatUserDialogUnbinder<>(target, finder, source);
  }
}
