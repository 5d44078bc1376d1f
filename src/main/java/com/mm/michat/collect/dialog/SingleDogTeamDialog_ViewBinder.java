/*
 * Butter Knife view binder for SingleDogTeamDialog; bind passes the target, finder and source to
 * SingleDogTeamDialogBinding and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SingleDogTeamDialogBinding;

public final class SingleDogTeamDialog_ViewBinder implements ViewBinder<SingleDogTeamDialog> {
  @Override
  public Unbinder bind(Finder finder, final SingleDogTeamDialog target, Object source) {
    return new SingleDogTeamDialogBinding<>(target, finder, source);
  }
}
