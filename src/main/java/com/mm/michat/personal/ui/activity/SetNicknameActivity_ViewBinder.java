/*
 * Hands ButterKnife binding for SetNicknameActivity to NicknameActivityBinder, built from the
 * target, the finder and the source, and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NicknameActivityBinder;

public final class SetNicknameActivity_ViewBinder implements ViewBinder<SetNicknameActivity> {
  @Override
  public Unbinder bind(Finder finder, SetNicknameActivity target, Object source) {
    return new NicknameActivityBinder<>(target, finder, source);
  }
}
