package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChallengeGiftDialogBinding;

/**
 * Links the bound views of ChallengeGiftDialog to their layout ids.
 */
public final class ChallengeGiftDialog_ViewBinder implements ViewBinder<ChallengeGiftDialog> {
  @Override
  public Unbinder bind(Finder finder, ChallengeGiftDialog target, Object source) {
    return new ChallengeGiftDialogBinding<>(target, finder, source);
  }
}
