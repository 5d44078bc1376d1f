/*
 * Binds LuckyCatDialog's views by passing the target, finder and source to WebViewDialogBinder.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebViewDialogBinder;

public final class LuckyCatDialog_ViewBinder implements ViewBinder<LuckyCatDialog> {
  @Override
  public Unbinder bind(Finder finder, LuckyCatDialog target, Object source) {
    return new WebViewDialogBinder<>(target, finder, source);
  }
}
