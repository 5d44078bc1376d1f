/*
 * Implements ButterKnife's ViewBinder for SendGiftBottomFragment by returning a new
 * SendGiftBottomFragment_ViewBinding for the target, finder and source, which serves as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SendGiftBottomFragment_ViewBinding;

public final class SendGiftBottomFragment_ViewBinder implements ViewBinder<SendGiftBottomFragment> {
  @Override
  public Unbinder bind(Finder finder, SendGiftBottomFragment target, Object source) {
    return new SendGiftBottomFragment_ViewBinding<>(target, finder, source);
  }
}
