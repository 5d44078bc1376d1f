/*
 * ButterKnife view binder for StarRankDescDialog: bind builds a StarRankDescDialogBinding from the
 * target, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankDescDialogBinding;

public final class StarRankDescDialog_ViewBinder implements ViewBinder<StarRankDescDialog> {
  @Override
  public Unbinder bind(Finder finder, StarRankDescDialog target, Object source) {
    return new StarRankDescDialogBinding<>(target, finder, source);
  }
}
