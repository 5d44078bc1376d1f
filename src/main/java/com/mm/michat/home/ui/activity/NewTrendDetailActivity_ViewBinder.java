/*
 * Gives ButterKnife the ViewBinder for NewTrendDetailActivity: bind passes the target, finder and
 * source to a new NewTrendDetailBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendDetailBinding;

public final class NewTrendDetailActivity_ViewBinder implements ViewBinder<NewTrendDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendDetailActivity target, Object source) {
    return new NewTrendDetailBinding<>(target, finder, source);
  }
}
