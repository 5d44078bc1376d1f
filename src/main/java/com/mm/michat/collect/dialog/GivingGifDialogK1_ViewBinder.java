/*
 * Hands ButterKnife's bind request for a GivingGifDialogK1 to GiftDialogBinder, passing the
 * target, finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.collect.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftDialogBinder;

public final class GivingGifDialogK1_ViewBinder implements ViewBinder<GivingGifDialogK1> {
  @Override
  public Unbinder bind(Finder finder, GivingGifDialogK1 target, Object source) {
    return new GiftDialogBinder<GivingGifDialogK1>(target, finder, source);
  }
}
