/*
 * ButterKnife binder for the activity's row holder: bind wraps holder, finder and source in an
 * AdminNameListViewHolderBinding and returns it as that row's Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AdminNameListViewHolderBinding;

public final class AdminNameListActivity$AdminNameListViewHolder_ViewBinder implements ViewBinder<AdminNameListActivity.AdminNameListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, AdminNameListActivity.AdminNameListViewHolder target,
      Object source) {
    return new AdminNameListViewHolderBinding<>(target, finder, source);
  }
}
