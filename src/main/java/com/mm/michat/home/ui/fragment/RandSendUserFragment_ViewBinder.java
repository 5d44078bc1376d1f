/*
 * Supplies the ButterKnife view binder for RandSendUserFragment, returning a new
 * RandSendUserFragmentViewBinding for the given target, finder and source.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserFragmentViewBinding;

public final class RandSendUserFragment_ViewBinder implements ViewBinder<RandSendUserFragment> {
  @Override
  public Unbinder bind(Finder finder, final RandSendUserFragment target, Object source) {
    return new RandSendUserFragmentViewBinding<>(target, finder, source);
  }
}
