package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RoomFragmentBinding;

/**
 * Butter Knife binder that hands the fragment, finder and source to RoomFragmentBinding for
 * binding.
 */
public final class RoomFragmentK1_ViewBinder implements ViewBinder<RoomFragmentK1> {
  @Override public Unbinder bind(Finder finder, RoomFragmentK1 target, Object source) {
    return new RoomFragmentBinding<>(target, finder, source);
  }
}
