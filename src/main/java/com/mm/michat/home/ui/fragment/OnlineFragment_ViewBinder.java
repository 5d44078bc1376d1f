/*
 * Supplies ButterKnife's ViewBinder for OnlineFragment: bind passes target, finder and source to
 * OnlineFragmentUnbinder and returns it as the Unbinder that releases the bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineFragmentUnbinder;

public final class OnlineFragment_ViewBinder implements ViewBinder<OnlineFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineFragment target, Object source) {
    return new OnlineFragmentUnbinder<>(target, finder, source);
  }
}
