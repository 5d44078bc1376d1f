/*
 * ButterKnife view binder for the activity's list row holder: bind hands the target holder, finder
 * and source to PlaceInfoViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlaceInfoViewHolderBinding;

public final class GetLocationDescActivity$PlaceInfoViewHolder_ViewBinder implements ViewBinder<GetLocationDescActivity.PlaceInfoViewHolder> {
   @Override
   public Unbinder bind(Finder finder, GetLocationDescActivity.PlaceInfoViewHolder target, Object source) {
      return new PlaceInfoViewHolderBinding<>(target, finder, source);
   }
}
