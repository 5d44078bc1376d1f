/*
 * Gives ButterKnife a binder for GreetingActivity's row holder: each bind call returns a new
 * GreetListHolderUnbinder built from the holder, finder and source it receives.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetListHolderUnbinder;

public final class GreetingActivity$GreetListHolder_ViewBinder implements ViewBinder<GreetingActivity.GreetListHolder> {
  @Override
  public Unbinder bind(Finder finder, GreetingActivity.GreetListHolder target, Object source) {
    return new GreetListHolderUnbinder<>(target, finder, source);
  }
}
