/*
 * ButterKnife's binder for NoLiveAnchorActivity. It returns a NoLiveAnchorBinding built from the
 * target, finder and source, and that Unbinder releases the bindings.
 */
package com.mm.michat.liveroom.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NoLiveAnchorBinding;

public final class NoLiveAnchorActivity_ViewBinder implements ViewBinder<NoLiveAnchorActivity> {
  @Override public Unbinder bind(Finder finder, NoLiveAnchorActivity target, Object source) {
    return new NoLiveAnchorBinding<>(target, finder, source);
  }
}
