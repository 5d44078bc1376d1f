/*
 * Implements the ButterKnife ViewBinder contract for OpenGuardFragment by passing the target,
 * finder and source to a new OpenGuardFragmentUnbinder, which it returns as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenGuardFragmentUnbinder;

public final class OpenGuardFragment_ViewBinder implements ViewBinder<OpenGuardFragment> {
  @Override
  public Unbinder bind(Finder finder, OpenGuardFragment target, Object source) {
    return new OpenGuardFragmentUnbinder<>(target, finder, source);
  }
}
