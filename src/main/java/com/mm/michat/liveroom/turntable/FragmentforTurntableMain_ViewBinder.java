/*
 * Supplies ButterKnife's binder for FragmentforTurntableMain: each bind call builds a
 * TurntableFragmentBinding from the target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.liveroom.turntable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TurntableFragmentBinding;

public final class FragmentforTurntableMain_ViewBinder implements ViewBinder<FragmentforTurntableMain> {
  @Override public Unbinder bind(Finder finder, FragmentforTurntableMain target, Object source) {
    return new TurntableFragmentBinding<>(target, finder, source);
  }
}
