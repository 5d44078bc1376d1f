/*
 * Connects ButterKnife to RandSendUserActivity: bind passes the target, finder and source to
 * RandSendUserActivityBinding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivityBinding;

public final class RandSendUserActivity_ViewBinder implements ViewBinder<RandSendUserActivity> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivity target, Object source) {
    return new RandSendUserActivityBinding<>(target, finder, source);
  }
}
