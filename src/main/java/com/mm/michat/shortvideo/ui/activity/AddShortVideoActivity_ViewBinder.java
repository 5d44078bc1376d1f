/*
 * Passes ButterKnife's bind call for AddShortVideoActivity on to AddShortVideoActivityViewBinding,
 * giving it the target, finder and source and returning it as the Unbinder.
 */
package com.mm.michat.shortvideo.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddShortVideoActivityViewBinding;

public final class AddShortVideoActivity_ViewBinder implements ViewBinder<AddShortVideoActivity> {
  @Override
  public Unbinder bind(Finder finder, AddShortVideoActivity target, Object source) {
    return new AddShortVideoActivityViewBinding<>(target, finder, source);
  }
}
