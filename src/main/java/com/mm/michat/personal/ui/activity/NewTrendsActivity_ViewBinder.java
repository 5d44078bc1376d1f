/*
 * Implements a ButterKnife ViewBinder typed to TrendsActivity that returns a TrendsActivityBinding
 * built from the target, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsActivityBinding;

public final class NewTrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
    return new TrendsActivityBinding<>(target, finder, source);
  }
}
