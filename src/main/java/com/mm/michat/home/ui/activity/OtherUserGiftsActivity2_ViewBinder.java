/*
 * Hooks OtherUserGiftsActivity2 into ButterKnife: bind wraps the target, finder and source in a
 * binding object and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsActivity2Binding;

public final class OtherUserGiftsActivity2_ViewBinder implements ViewBinder<OtherUserGiftsActivity2> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity2 target, Object source) {
    return new OtherUserGiftsActivity2Binding<>(target, finder, source);
  }
}
