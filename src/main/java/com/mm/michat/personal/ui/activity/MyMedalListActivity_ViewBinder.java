/*
 * Butter Knife view binder for MyMedalListActivity: bind returns a MyMedalListBinding made from
 * the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyMedalListBinding;

public final class MyMedalListActivity_ViewBinder implements ViewBinder<MyMedalListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity target, Object source) {
    return new MyMedalListBinding<>(target, finder, source);
  }
}
