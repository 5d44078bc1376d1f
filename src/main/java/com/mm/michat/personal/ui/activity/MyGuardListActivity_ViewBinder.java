/*
 * Butter Knife view binder for MyGuardListActivity: bind passes the target, finder and source to
 * MyGuardListActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGuardListActivityBinding;

public final class MyGuardListActivity_ViewBinder implements ViewBinder<MyGuardListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyGuardListActivity target, Object source) {
    return new MyGuardListActivityBinding<>(target, finder, source);
  }
}
