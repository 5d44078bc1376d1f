/*
 * Lets ButterKnife bind SpeedDatingExplainDialog's fields and click handler by returning a
 * SpeedDatingExplainDialogUnbinder, which undoes them on unbind.
 */
package com.mm.michat.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SpeedDatingExplainDialogUnbinder;

public final class SpeedDatingExplainDialog_ViewBinder implements ViewBinder<SpeedDatingExplainDialog> {
  @Override
  public Unbinder bind(Finder finder, SpeedDatingExplainDialog target, Object source) {
    return new SpeedDatingExplainDialogUnbinder<>(target, finder, source);
  }
}
