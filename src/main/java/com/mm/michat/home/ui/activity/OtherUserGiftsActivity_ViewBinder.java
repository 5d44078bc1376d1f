/*
 * Hooks OtherUserGiftsActivity into ButterKnife: bind wraps the target, finder and source in a
 * binding object and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserGiftsActivityBinding;

public final class OtherUserGiftsActivity_ViewBinder implements ViewBinder<OtherUserGiftsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity target, Object source) {
    return new OtherUserGiftsActivityBinding<>(target, finder, source);
  }
}
