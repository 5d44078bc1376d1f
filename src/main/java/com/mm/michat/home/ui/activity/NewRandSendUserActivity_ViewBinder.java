/*
 * Gives ButterKnife the ViewBinder for NewRandSendUserActivity: bind passes the target, finder and
 * source to a new NewRandSendUserBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewRandSendUserBinding;

public final class NewRandSendUserActivity_ViewBinder implements ViewBinder<NewRandSendUserActivity> {
  @Override
  public Unbinder bind(Finder finder, NewRandSendUserActivity target, Object source) {
    return new NewRandSendUserBinding<>(target, finder, source);
  }
}
