/*
 * Butter Knife view binder for the dialog's member-row holder: bind passes the target holder,
 * finder and source to LiveOnlineMemberViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveOnlineMemberViewHolderBinding;

public final class SingleDogTeamDialog$LiveOnlineMemberViewHolder_ViewBinder implements ViewBinder<SingleDogTeamDialog.LiveOnlineMemberViewHolder> {

  @Override
  public Unbinder bind(Finder finder, SingleDogTeamDialog.LiveOnlineMemberViewHolder target,
                            Object source) {
    return new LiveOnlineMemberViewHolderBinding<>(target, finder, source);
  }

}
