/*
 * ButterKnife binder for BlindDateEndActivity: bind wraps target, finder and source in a
 * BlindDateEndBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateEndBinding;

public final class BlindDateEndActivity_ViewBinder implements ViewBinder<BlindDateEndActivity> {
  @Override
  public Unbinder bind(Finder finder, BlindDateEndActivity target, Object source) {
    return new BlindDateEndBinding<>(target, finder, source);
  }
}
