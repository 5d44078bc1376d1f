/*
 * Supplies Butter Knife's binding for FansMedalActivity by returning a FansMedalActivityUnbinder
 * built from the target, finder and source.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FansMedalActivityUnbinder;

public final class FansMedalActivity_ViewBinder implements ViewBinder<FansMedalActivity> {
  @Override
  public Unbinder bind(Finder finder, FansMedalActivity target, Object source) {
    return new FansMedalActivityUnbinder<>(target, finder, source);
  }
}
