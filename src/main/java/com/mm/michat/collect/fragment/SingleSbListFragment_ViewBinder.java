/*
 * Butter Knife binder for the list fragment: bind() gives the fragment, finder and source to a new
 * SingleSbListFragmentUnbinder and returns it.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleSbListFragmentUnbinder;

public final class SingleSbListFragment_ViewBinder implements ViewBinder<SingleSbListFragment> {
  @Override public Unbinder bind(Finder finder, SingleSbListFragment target, Object source) {
    return new SingleSbListFragmentUnbinder<>(target, finder, source);
  }
}
