/*
 * Supplies the ButterKnife ViewBinder for QuickSetUserInfoBySelfActivity2; bind wraps the target,
 * finder and source in a QuickSetUserInfoBinding, returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickSetUserInfoBinding;

public final class QuickSetUserInfoBySelfActivity2_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity2> {
  @Override
  public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity2 target, Object source) {
    return new QuickSetUserInfoBinding<>(target, finder, source);
  }
}
