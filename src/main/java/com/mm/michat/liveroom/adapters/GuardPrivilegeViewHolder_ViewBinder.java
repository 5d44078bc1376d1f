/*
 * Connects GuardPrivilegeViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardPrivilegeViewHolder_ViewBinding;

/**
 * bind returns the matching ViewBinding, built from the target, the finder and the source, as the
 * Unbinder.
 */
public final class GuardPrivilegeViewHolder_ViewBinder implements ViewBinder<GuardPrivilegeViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GuardPrivilegeViewHolder target, Object source) {
    return new GuardPrivilegeViewHolder_ViewBinding<>(target, finder, source);
  }
}
