/*
 * Butter Knife entry point for the activity: bind passes the target, finder and source to
 * RandSendUserActivityForBoliaoBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivityForBoliaoBinding;

public final class RandSendUserActivityForBoliao_ViewBinder implements ViewBinder<RandSendUserActivityForBoliao> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivityForBoliao target, Object source) {
    return new RandSendUserActivityForBoliaoBinding<>(target, finder, source);
  }
}
