/*
 * Connects ButterKnife to the grid row holder: bind hands the holder, finder and source to
 * RandSendUserViewHolderBinding, and the Unbinder it returns releases those views.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RandSendUserViewHolderBinding;

public final class RandSendUserActivityK1$RandSendUserViewHolder_ViewBinder implements ViewBinder<RandSendUserActivityK1.RandSendUserViewHolder> {
  @Override
  public Unbinder bind(Finder finder, RandSendUserActivityK1.RandSendUserViewHolder target, Object source) {
    return new RandSendUserViewHolderBinding<>(target, finder, source);
  }
}
