/*
 * Binds a SetUserLikeLabelActivity by passing the finder, target and source to a
 * SetUserLikeLabelViewBinder and returning it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLikeLabelViewBinder;

public final class SetUserLikeLabelActivity_ViewBinder implements ViewBinder<SetUserLikeLabelActivity> {
  @Override public Unbinder bind(Finder finder, SetUserLikeLabelActivity target, Object source) {
    return new SetUserLikeLabelViewBinder<>(target, finder, source);
  }
}
