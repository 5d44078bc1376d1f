/*
 * Implements ButterKnife's ViewBinder for RelieveFriendlyDialog by returning a new
 * RelieveFriendlyDialog_ViewBinding for the target, finder and source, which serves as the
 * Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RelieveFriendlyDialog_ViewBinding;

public final class RelieveFriendlyDialog_ViewBinder implements ViewBinder<RelieveFriendlyDialog> {
  @Override
  public Unbinder bind(Finder finder, RelieveFriendlyDialog target, Object source) {
    return new RelieveFriendlyDialog_ViewBinding<>(target, finder, source);
  }
}
