/*
 * Butter Knife binder that creates a TrendShareNewBottomDialog_ViewBinding for the dialog from the
 * given finder and source.
 */
package com.mm.michat.common.share;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendShareNewBottomDialog_ViewBinding;

public final class TrendShareNewBottomDialog_ViewBinder implements ViewBinder<TrendShareNewBottomDialog> {
  @Override
  public Unbinder bind(Finder finder, TrendShareNewBottomDialog target, Object source) {
    return new TrendShareNewBottomDialog_ViewBinding<>(target, finder, source);
  }
}
