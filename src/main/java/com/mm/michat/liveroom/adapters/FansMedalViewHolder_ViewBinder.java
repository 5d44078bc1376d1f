/*
 * Connects FansMedalViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FansMedalViewHolder_ViewBinding;

/**
 * bind returns a new ViewBinding built from the target, the finder and the source, and that
 * ViewBinding serves as the Unbinder.
 */
public final class FansMedalViewHolder_ViewBinder implements ViewBinder<FansMedalViewHolder> {
  @Override
  public Unbinder bind(Finder finder, FansMedalViewHolder target, Object source) {
    return new FansMedalViewHolder_ViewBinding<>(target, finder, source);
  }
}
