/*
 * Connects GuardPeopleOutLineViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GuardPeopleOutLineViewHolder_ViewBinding;

/**
 * bind creates the matching ViewBinding from the target, the finder and the source, and returns it
 * as the Unbinder.
 */
public final class GuardPeopleOutLineViewHolder_ViewBinder implements ViewBinder<GuardPeopleOutLineViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GuardPeopleOutLineViewHolder target, Object source) {
    return new GuardPeopleOutLineViewHolder_ViewBinding<>(target, finder, source);
  }
}
