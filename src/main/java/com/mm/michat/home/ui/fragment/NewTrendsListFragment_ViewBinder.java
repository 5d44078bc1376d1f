/*
 * Supplies ButterKnife's ViewBinder for NewTrendsListFragment: bind passes target, finder and
 * source to NewTrendsListFragmentUnbinder and returns it as the Unbinder that releases the
 * bindings.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewTrendsListFragmentUnbinder;

public final class NewTrendsListFragment_ViewBinder implements ViewBinder<NewTrendsListFragment> {
  @Override
  public Unbinder bind(Finder finder, NewTrendsListFragment target, Object source) {
    return new NewTrendsListFragmentUnbinder<>(target, finder, source);
  }
}
