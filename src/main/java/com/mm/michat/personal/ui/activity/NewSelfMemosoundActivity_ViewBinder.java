/*
 * Provides the ButterKnife ViewBinder for NewSelfMemosoundActivity. It returns a
 * NewSelfMemosoundActivityUnbinder built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewSelfMemosoundActivityUnbinder;

public final class NewSelfMemosoundActivity_ViewBinder implements ViewBinder<NewSelfMemosoundActivity> {
  @Override
  public Unbinder bind(Finder finder, NewSelfMemosoundActivity target, Object source) {
    return new NewSelfMemosoundActivityUnbinder<>(target, finder, source);
  }
}
