/*
 * Butter Knife binder for the ranking row holder: bind passes the holder, finder and source to
 * LiveDevpteInfoViewHolder_ViewBinding and returns that object as the Unbinder.
 */
package com.mm.michat.liveroom.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveDevpteInfoViewHolder_ViewBinding;

public final class DevoteTopDialog$LiveDevpteInfoViewHolder_ViewBinder implements ViewBinder<DevoteTopDialog.LiveDevpteInfoViewHolder> {
   @Override
   public Unbinder bind(Finder finder, DevoteTopDialog.LiveDevpteInfoViewHolder holder, Object source) {
      return new LiveDevpteInfoViewHolder_ViewBinding<>(holder, finder, source);
   }
}
