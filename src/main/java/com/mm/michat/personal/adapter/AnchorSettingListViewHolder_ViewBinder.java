/*
 * Butter Knife binder for AnchorSettingListViewHolder; bind passes target, finder and source to
 * ViewBinderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.personal.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ViewBinderUnbinder;

public final class AnchorSettingListViewHolder_ViewBinder implements ViewBinder<AnchorSettingListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AnchorSettingListViewHolder target, Object source) {
    return new ViewBinderUnbinder<>(target, finder, source);
  }
}
