/*
 * ButterKnife binding entry for TrendsActivity: bind only creates a TrendsActivityBinding from the
 * target, finder and source, which performs the actual binding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsActivityBinding;

public final class TrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
    return new TrendsActivityBinding<>(target, finder, source);
  }
}
