/*
 * ButterKnife entry for DiscussEmoticonsKeyBoard: bind hands the target, finder and source to a
 * new DiscussEmoticonsKeyBoardUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.widget;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DiscussEmoticonsKeyBoardUnbinder;

public final class DiscussEmoticonsKeyBoard_ViewBinder implements ViewBinder<DiscussEmoticonsKeyBoard> {
  @Override public Unbinder bind(Finder finder, DiscussEmoticonsKeyBoard target, Object source) {
    return new DiscussEmoticonsKeyBoardUnbinder<>(target, finder, source);
  }
}
