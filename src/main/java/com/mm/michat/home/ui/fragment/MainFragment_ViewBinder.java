/*
 * ButterKnife view binder for MainFragment: bind passes the finder, target and source to
 * MainFragmentUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MainFragmentUnbinder;

public final class MainFragment_ViewBinder implements ViewBinder<MainFragment> {
  @Override
  public Unbinder bind(Finder finder, MainFragment target, Object source) {
    return new MainFragmentUnbinder<>(target, finder, source);
  }
}
