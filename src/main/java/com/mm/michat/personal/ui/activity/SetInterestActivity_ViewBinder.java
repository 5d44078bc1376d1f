/*
 * Implements ButterKnife's ViewBinder for SetInterestActivity by passing the target, finder and
 * source to SetInterestActivityBinding and returning that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetInterestActivityBinding;

public final class SetInterestActivity_ViewBinder implements ViewBinder<SetInterestActivity> {
  @Override
  public Unbinder bind(Finder finder, SetInterestActivity target, Object source) {
    return new SetInterestActivityBinding<>(target, finder, source);
  }
}
