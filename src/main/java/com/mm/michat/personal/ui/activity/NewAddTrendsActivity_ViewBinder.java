/*
 * Defines a ButterKnife ViewBinder for NewAddTrendsActivity that returns a
 * NewAddTrendsActivityBinding built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewAddTrendsActivityBinding;

public final class NewAddTrendsActivity_ViewBinder implements ViewBinder<NewAddTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewAddTrendsActivity target, Object source) {
    return new NewAddTrendsActivityBinding<>(target, finder, source);
  }
}
