/*
 * Hands ButterKnife's bind request for HonorContributeListDialog to
 * HonorContributeListDialog_ViewBinding, which is returned as the Unbinder for this dialog.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorContributeListDialog_ViewBinding;

public final class HonorContributeListDialog_ViewBinder implements ViewBinder<HonorContributeListDialog> {
  @Override
  public Unbinder bind(Finder finder, HonorContributeListDialog target, Object source) {
    return new HonorContributeListDialog_ViewBinding<>(target, finder, source);
  }
}
