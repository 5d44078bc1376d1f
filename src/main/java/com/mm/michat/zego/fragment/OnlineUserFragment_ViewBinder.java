/*
 * Implements the ButterKnife ViewBinder contract for OnlineUserFragment by passing the target,
 * finder and source to a new OnlineUserFragmentUnbinder, which it returns as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OnlineUserFragmentUnbinder;

public final class OnlineUserFragment_ViewBinder implements ViewBinder<OnlineUserFragment> {
  @Override
  public Unbinder bind(Finder finder, OnlineUserFragment target, Object source) {
    return new OnlineUserFragmentUnbinder<>(target, finder, source);
  }
}
