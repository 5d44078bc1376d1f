/*
 * Connects ButterKnife to the activity: bind passes the activity, finder and source to
 * RandSendUserActivityK1Binding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivityK1Binding;

public final class RandSendUserActivityK1_ViewBinder implements ViewBinder<RandSendUserActivityK1> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivityK1 target, Object source) {
    return new RandSendUserActivityK1Binding<>(target, finder, source);
  }
}
