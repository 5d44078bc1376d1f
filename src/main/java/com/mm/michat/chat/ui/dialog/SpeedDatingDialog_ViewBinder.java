/*
 * Lets ButterKnife bind SpeedDatingDialog by returning a SpeedDatingDialog_ViewBinding, which also
 * serves as the Unbinder for the bound views.
 */
package com.mm.michat.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpeedDatingDialog_ViewBinding;

public final class SpeedDatingDialog_ViewBinder implements ViewBinder<SpeedDatingDialog> {
  @Override
  public Unbinder bind(Finder finder, SpeedDatingDialog target, Object source) {
    return new SpeedDatingDialog_ViewBinding<>(target, finder, source);
  }
}
