/*
 * Supplies the ButterKnife view binder for PlatformGiftFragment, returning a new
 * PlatformGiftFragmentViewBinding for the given target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlatformGiftFragmentViewBinding;

public final class PlatformGiftFragment_ViewBinder implements ViewBinder<PlatformGiftFragment> {
  @Override
  public Unbinder bind(Finder finder, final PlatformGiftFragment target, Object source) {
    return new PlatformGiftFragmentViewBinding<>(target, finder, source);
  }
}
