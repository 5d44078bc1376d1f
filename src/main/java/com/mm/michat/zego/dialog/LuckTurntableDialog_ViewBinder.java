package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DialogUnbinder;

public final class LuckTurntableDialog_ViewBinder implements ViewBinder<LuckTurntableDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckTurntableDialog target, Object source) {
    return new DialogUnbinder<>(target, finder, source);
  }
}
