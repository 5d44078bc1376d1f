/*
 * Generated Butter Knife binder that binds a FollowerFragment's annotated views by creating a
 * FollowerFragmentUnbinder for the target.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FollowerFragmentUnbinder;

public final class FollowerFragment_ViewBinder implements ViewBinder<FollowerFragment> {
  @Override
  public Unbinder bind(Finder finder, FollowerFragment target, Object source) {
    return new FollowerFragmentUnbinder<>(target, finder, source);
  }
}
