/*
 * Supplies the ButterKnife ViewBinder for QuickSetUserInfoBySelfActivity; bind wraps the target,
 * finder and source in a QuickSetUserInfoActivityBinding, returned as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickSetUserInfoActivityBinding;

public final class QuickSetUserInfoBySelfActivity_ViewBinder implements ViewBinder<QuickSetUserInfoBySelfActivity> {
  @Override
  public Unbinder bind(Finder finder, QuickSetUserInfoBySelfActivity target, Object source) {
    return new QuickSetUserInfoActivityBinding<>(target, finder, source);
  }
}
