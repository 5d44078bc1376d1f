/*
 * Butter Knife binder for the location page's list row: bind passes the target holder, finder and
 * source to a new PlaceInfoViewHolder_ViewBinding and returns it as the Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PlaceInfoViewHolder_ViewBinding;

public final class MyLocationActivity$PlaceInfoViewHolder_ViewBinder implements ViewBinder<MyLocationActivity.PlaceInfoViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyLocationActivity.PlaceInfoViewHolder target, Object source) {
    return new PlaceInfoViewHolder_ViewBinding<>(target, finder, source);
  }
}
