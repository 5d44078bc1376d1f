/*
 * Butter Knife binder for MyLocationActivity: bind returns a new MyLocationActivity_ViewBinding
 * built from the target, finder and source, which serves as the Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyLocationActivity_ViewBinding;

public final class MyLocationActivity_ViewBinder implements ViewBinder<MyLocationActivity> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity target, Object source) {
    return new MyLocationActivity_ViewBinding<>(target, finder, source);
  }
}
