/*
 * Binds a SetUserLikeLabelActivity2 by passing the finder, target and source to a
 * SetUserLikeLabelActivity2Unbinder and returning it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLikeLabelActivity2Unbinder;

public final class SetUserLikeLabelActivity2_ViewBinder implements ViewBinder<SetUserLikeLabelActivity2> {
  @Override public Unbinder bind(Finder finder, SetUserLikeLabelActivity2 target, Object source) {
    return new SetUserLikeLabelActivity2Unbinder<>(target, finder, source);
  }
}
