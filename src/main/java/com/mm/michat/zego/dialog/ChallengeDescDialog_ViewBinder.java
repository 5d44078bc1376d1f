package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChallengeDescDialogBinding;

/**
 * Links the bound views of ChallengeDescDialog to their layout ids.
 */
public final class ChallengeDescDialog_ViewBinder implements ViewBinder<ChallengeDescDialog> {
  @Override
  public Unbinder bind(Finder finder, ChallengeDescDialog target, Object source) {
    return new ChallengeDescDialogBinding<>(target, finder, source);
  }
}
