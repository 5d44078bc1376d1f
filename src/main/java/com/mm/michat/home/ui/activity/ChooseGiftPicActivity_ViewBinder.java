/*
 * ButterKnife entry point for ChooseGiftPicActivity: bind returns a new
 * ChooseGiftPicActivity_ViewBinding, which binds the target's views and serves as its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseGiftPicActivity_ViewBinding;

public final class ChooseGiftPicActivity_ViewBinder implements ViewBinder<ChooseGiftPicActivity> {
  @Override
  public Unbinder bind(Finder finder, ChooseGiftPicActivity target, Object source) {
    return new ChooseGiftPicActivity_ViewBinding<>(target, finder, source);
  }
}
