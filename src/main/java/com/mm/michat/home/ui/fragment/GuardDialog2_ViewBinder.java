/*
 * Supplies ButterKnife with GuardDialog2's binding: bind wraps target, finder and source in a
 * GuardDialog2ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardDialog2ViewBinding;

public final class GuardDialog2_ViewBinder implements ViewBinder<GuardDialog2> {
  @Override
  public Unbinder bind(Finder finder, GuardDialog2 target, Object source) {
    return new GuardDialog2ViewBinding<>(target, finder, source);
  }
}
