/*
 * ButterKnife binder for the activity: bind wraps target, finder and source in an
 * AdminNameListBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdminNameListBinding;

public final class AdminNameListActivity_ViewBinder implements ViewBinder<AdminNameListActivity> {
  @Override
  public Unbinder bind(Finder finder, AdminNameListActivity target, Object source) {
    return new AdminNameListBinding<>(target, finder, source);
  }
}
