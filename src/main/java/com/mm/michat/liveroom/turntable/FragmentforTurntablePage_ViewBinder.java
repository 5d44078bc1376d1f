/*
 * Supplies ButterKnife's binder for FragmentforTurntablePage: bind returns a
 * FragmentforTurntablePageUnbinder built from the target, finder and source.
 */
package com.mm.michat.liveroom.turntable;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FragmentforTurntablePageUnbinder;

public final class FragmentforTurntablePage_ViewBinder implements ViewBinder<FragmentforTurntablePage> {
  @Override public Unbinder bind(Finder finder, FragmentforTurntablePage target, Object source) {
    return new FragmentforTurntablePageUnbinder<>(target, finder, source);
  }
}
