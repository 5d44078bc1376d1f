/*
 * Butter Knife view binder for SingleDogTeamSBDialog; bind passes the target, finder and source to
 * SingleDogTeamSBDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleDogTeamSBDialogBinding;

public final class SingleDogTeamSBDialog_ViewBinder implements ViewBinder<SingleDogTeamSBDialog> {
  @Override
  public Unbinder bind(Finder finder, final SingleDogTeamSBDialog target, Object source) {
    return new SingleDogTeamSBDialogBinding<>(target, finder, source);
  }
}
