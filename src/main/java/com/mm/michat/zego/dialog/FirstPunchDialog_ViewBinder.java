/*
 * Butter Knife binder that binds a FirstPunchDialog's views by creating a FirstPunchDialogBinding
 * from the finder, target and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FirstPunchDialogBinding;

public final class FirstPunchDialog_ViewBinder implements ViewBinder<FirstPunchDialog> {
  @Override
  public Unbinder bind(Finder finder, FirstPunchDialog target, Object source) {
    return new FirstPunchDialogBinding<>(target, finder, source);
  }
}
