/*
 * Connects ButterKnife to AddIdentityVerifyActivity: bind passes target, finder and source to
 * AddIdentityVerifyActivityUnbinder and returns it as the Unbinder for later release.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AddIdentityVerifyActivityUnbinder;

public final class AddIdentityVerifyActivity_ViewBinder 
    implements ViewBinder<AddIdentityVerifyActivity> {
  @Override public Unbinder bind(Finder finder, AddIdentityVerifyActivity target, Object source) {
    return new AddIdentityVerifyActivityUnbinder<>(target, finder, source);
  }
}
