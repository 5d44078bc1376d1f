/*
 * Butter Knife binder that creates the view binding for a MyGuardListShowFragment and returns it
 * as the Unbinder that releases those views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGuardListShowFragment_ViewBinding;

public final class MyGuardListShowFragment_ViewBinder implements ViewBinder<MyGuardListShowFragment> {
  @Override
  public Unbinder bind(Finder finder, MyGuardListShowFragment target, Object source) {
    return new MyGuardListShowFragment_ViewBinding<>(target, finder, source);
  }
}
