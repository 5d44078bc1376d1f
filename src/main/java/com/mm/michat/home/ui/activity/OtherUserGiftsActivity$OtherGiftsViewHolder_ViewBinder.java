/*
 * Lets ButterKnife bind the gift grid's view holder: bind wraps the holder, finder and source in a
 * binding object and returns it as the Unbinder that later releases them.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherGiftsViewHolderBinding;

public final class OtherUserGiftsActivity$OtherGiftsViewHolder_ViewBinder implements ViewBinder<OtherUserGiftsActivity.OtherGiftsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, OtherUserGiftsActivity.OtherGiftsViewHolder target, Object source) {
    return new OtherGiftsViewHolderBinding<>(target, finder, source);
  }
}
