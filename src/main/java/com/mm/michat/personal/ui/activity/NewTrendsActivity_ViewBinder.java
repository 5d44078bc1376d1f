package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendsActivityUnbinder;

/**
 * ButterKnife binder: all view lookup and release for the activity is delegated to the generated
 * unbinder returned here.
 */
public final class NewTrendsActivity_ViewBinder implements ViewBinder<NewTrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, NewTrendsActivity target, Object source) {
    return new NewTrendsActivityUnbinder<>(target, finder, source);
  }
}
