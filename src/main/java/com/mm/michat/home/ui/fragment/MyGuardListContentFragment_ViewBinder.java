/*
 * Butter Knife binder that creates the view binding for a MyGuardListContentFragment and returns
 * it as the Unbinder that releases those views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGuardListContentFragment_ViewBinding;

public final class MyGuardListContentFragment_ViewBinder implements ViewBinder<MyGuardListContentFragment> {
  @Override
  public Unbinder bind(Finder finder, MyGuardListContentFragment target, Object source) {
    return new MyGuardListContentFragment_ViewBinding<>(target, finder, source);
  }
}
