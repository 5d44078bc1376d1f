/*
 * Butter Knife binder that binds GivingGifFragment's views by delegating to
 * GivingGifFragmentUnbinder, which is returned as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifFragmentUnbinder;

public final class GivingGifFragment_ViewBinder implements ViewBinder<GivingGifFragment> {
  @Override
  public Unbinder bind(Finder finder, GivingGifFragment target, Object source) {
    return new GivingGifFragmentUnbinder<>(target, finder, source);
  }
}
