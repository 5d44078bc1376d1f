/*
 * Each time ButterKnife binds a QqEmoticonsKeyBoard, builds a KeyBoardViewBinding from target,
 * finder and source and returns it as the Unbinder.
 */
package com.mm.michat.chat.ui.emoticons;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.KeyBoardViewBinding;

public final class QqEmoticonsKeyBoard_ViewBinder implements ViewBinder<QqEmoticonsKeyBoard> {
  @Override
  public Unbinder bind(Finder finder, QqEmoticonsKeyBoard target, Object source) {
    return new KeyBoardViewBinding<>(target, finder, source);
  }
}
