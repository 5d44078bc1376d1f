package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsActivity_ViewBinding;

public final class TrendsActivity_ViewBinder implements ViewBinder<TrendsActivity> {
  @Override
  public Unbinder bind(Finder finder, TrendsActivity target, Object source) {
    return new TrendsActivity_ViewBinding<>(target, finder, source);
  }
}
