/*
 * Connects GuardPeopleOnLineViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardPeopleOnLineViewHolder_ViewBinding;

/**
 * bind wraps the target, the finder and the source in the matching ViewBinding, which it returns
 * as the Unbinder.
 */
public final class GuardPeopleOnLineViewHolder_ViewBinder implements ViewBinder<GuardPeopleOnLineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GuardPeopleOnLineViewHolder target, Object source) {
    return new GuardPeopleOnLineViewHolder_ViewBinding<>(target, finder, source);
  }
}
