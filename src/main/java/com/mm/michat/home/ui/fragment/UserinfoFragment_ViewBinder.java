/*
 * Produces the ButterKnife binding that attaches UserinfoFragment's annotated view fields from the
 * given source through a finder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserinfoFragmentBinding;

public final class UserinfoFragment_ViewBinder implements ViewBinder<UserinfoFragment> {
  @Override
  public Unbinder bind(Finder finder, UserinfoFragment target, Object source) {
    return new UserinfoFragmentBinding<>(target, finder, source);
  }

}
