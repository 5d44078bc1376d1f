/*
 * Butter Knife binder that binds a GivingGifDialog's views by creating a GivingGifDialogBinding
 * from the finder, target and source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GivingGifDialogBinding;

public final class GivingGifDialog_ViewBinder implements ViewBinder<GivingGifDialog> {
  @Override
  public Unbinder bind(Finder finder, GivingGifDialog target, Object source) {
    return new GivingGifDialogBinding<>(target, finder, source);
  }
}
