/*
 * Connects CommonBottomGiftDialog to ButterKnife by returning a CommonBottomGiftDialogBinding
 * built from the target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.CommonBottomGiftDialogBinding;

public final class CommonBottomGiftDialog_ViewBinder implements ViewBinder<CommonBottomGiftDialog> {
  @Override
  public Unbinder bind(Finder finder, CommonBottomGiftDialog target, Object source) {
    return new CommonBottomGiftDialogBinding<>(target, finder, source);
  }
}
