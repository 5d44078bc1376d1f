package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChallengeSuccessDialogBinding;

/**
 * Links the bound views of ChallengeSuccessDialog to their layout ids.
 */
public final class ChallengeSuccessDialog_ViewBinder implements ViewBinder<ChallengeSuccessDialog> {
  @Override
  public Unbinder bind(Finder finder, ChallengeSuccessDialog target, Object source) {
    return new ChallengeSuccessDialogBinding<>(target, finder, source);
  }
}
