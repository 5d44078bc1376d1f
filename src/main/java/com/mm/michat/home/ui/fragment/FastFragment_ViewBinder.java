/*
 * Butter Knife binder for FastFragment: bind wraps the target, Finder and source in a binding
 * returned as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FastFragmentViewBinding;

public final class FastFragment_ViewBinder implements ViewBinder<FastFragment> {
  @Override
  public Unbinder bind(Finder finder, FastFragment target, Object source) {
    return new FastFragmentViewBinding<>(target, finder, source);
  }
}
