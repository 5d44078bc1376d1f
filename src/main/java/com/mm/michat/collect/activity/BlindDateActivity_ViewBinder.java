/*
 * ButterKnife binder for BlindDateActivity: bind passes the target, finder and source to
 * BlindDateActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateActivityBinding;

public final class BlindDateActivity_ViewBinder implements ViewBinder<BlindDateActivity> {
  @Override
  public Unbinder bind(Finder finder, BlindDateActivity target, Object source) {
    return new BlindDateActivityBinding<>(target, finder, source);
  }
}
