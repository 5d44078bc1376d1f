/*
 * Butter Knife entry point that binds WeekStarDialog's views by creating a WeekStarDialogBinding
 * for the given target and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WeekStarDialogBinding;

public final class WeekStarDialog_ViewBinder implements ViewBinder<WeekStarDialog> {
  @Override
  public Unbinder bind(Finder finder, WeekStarDialog target, Object source) {
    return new WeekStarDialogBinding<>(target, finder, source);
  }
}
