/*
 * Connects ButterKnife to AddTrendsActivity: bind passes target, finder and source to
 * AddTrendsActivityBinding and returns it as the Unbinder for later release.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddTrendsActivityBinding;

public final class AddTrendsActivity_ViewBinder implements ViewBinder<AddTrendsActivity> {
  @Override public Unbinder bind(Finder finder, AddTrendsActivity target, Object source) {
    return new AddTrendsActivityBinding<>(target, finder, source);
  }
}
