/*
 * Connects ButterKnife to PhoneFindAccountActivity: bind wraps the target, finder and source in a
 * PhoneFindAccountActivityUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhoneFindAccountActivityUnbinder;

public final class PhoneFindAccountActivity_ViewBinder implements ViewBinder<PhoneFindAccountActivity> {
  @Override
  public Unbinder bind(Finder finder, PhoneFindAccountActivity target, Object source) {
    return new PhoneFindAccountActivityUnbinder<>(target, finder, source);
  }
}
