/*
 * Creates a RandSendUserActivity3_ViewBinding for the target activity with the given finder and
 * source and returns it as the Unbinder; all binding work happens in that class.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserActivity3_ViewBinding;

/**
 * Binding is handed entirely to RandSendUserActivity3_ViewBinding for this activity.
 */
public final class RandSendUserActivity3_ViewBinder implements ViewBinder<RandSendUserActivity3> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivity3 target, Object source) {
    return new RandSendUserActivity3_ViewBinding<>(target, finder, source);
  }
}
