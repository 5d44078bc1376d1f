/*
 * ButterKnife binder for ChooseSexActivity4; bind passes target, finder and source to
 * ChooseSexActivity4Unbinder and returns that as the Unbinder.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivity4Unbinder;

public final class ChooseSexActivity4_ViewBinder implements ViewBinder<ChooseSexActivity4> {
  @Override
  public Unbinder bind(Finder finder, ChooseSexActivity4 target, Object source) {
    return new ChooseSexActivity4Unbinder<>(target, finder, source);
  }
}
