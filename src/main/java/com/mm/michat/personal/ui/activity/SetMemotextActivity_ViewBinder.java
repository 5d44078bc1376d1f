/*
 * Implements ButterKnife's ViewBinder for SetMemotextActivity by passing the target, finder and
 * source to SetMemotextActivityUnbinder and returning that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetMemotextActivityUnbinder;

public final class SetMemotextActivity_ViewBinder implements ViewBinder<SetMemotextActivity> {
  @Override
  public Unbinder bind(Finder finder, SetMemotextActivity target, Object source) {
    return new SetMemotextActivityUnbinder<>(target, finder, source);
  }
}
