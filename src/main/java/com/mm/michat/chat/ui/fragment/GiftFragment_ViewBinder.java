/*
 * Builds, for ButterKnife, a GiftFragment_ViewBinding from the target, finder and source, and
 * returns it as the Unbinder that later releases the bindings.
 */
package com.mm.michat.chat.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftFragment_ViewBinding;

public final class GiftFragment_ViewBinder implements ViewBinder<GiftFragment> {
  @Override public Unbinder bind(Finder finder, GiftFragment target, Object source) {
    return new GiftFragment_ViewBinding<>(target, finder, source);
  }
}
