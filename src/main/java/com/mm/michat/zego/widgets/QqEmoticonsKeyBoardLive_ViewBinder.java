/*
 * Butter Knife view binder for the live keyboard: bind gives the target, finder and source to a
 * LiveKeyboardBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveKeyboardBinding;

public final class QqEmoticonsKeyBoardLive_ViewBinder implements ViewBinder<QqEmoticonsKeyBoardLive> {
  @Override
  public Unbinder bind(Finder finder, QqEmoticonsKeyBoardLive target, Object source) {
    return new LiveKeyboardBinding<>(target, finder, source);
  }
}
