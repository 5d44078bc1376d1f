/*
 * Provides the ButterKnife binder for SetUserPriceActivity, handing the target, finder and source
 * to SetUserPriceActivityUnbinder and returning it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserPriceActivityUnbinder;

public final class SetUserPriceActivity_ViewBinder implements ViewBinder<SetUserPriceActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserPriceActivity target, Object source) {
    return new SetUserPriceActivityUnbinder<>(target, finder, source);
  }
}
