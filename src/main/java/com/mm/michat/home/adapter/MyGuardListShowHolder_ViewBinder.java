/*
 * ButterKnife ViewBinder for MyGuardListShowHolder; it returns a MyGuardListShowHolderBinding
 * built from the target, finder and source as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGuardListShowHolderBinding;

public final class MyGuardListShowHolder_ViewBinder implements ViewBinder<MyGuardListShowHolder> {
  @Override
  public Unbinder bind(Finder finder, MyGuardListShowHolder target, Object source) {
    return new MyGuardListShowHolderBinding<>(target, finder, source);
  }
}
