/*
 * Connects the contributor row holder to ButterKnife. bind passes the holder, the finder and the
 * source view to DevotePersonViewBinding, and returns that binding as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DevotePersonViewBinding;

public final class MyOneMedalDevoteListActivity$DevotePersonViewHolder_ViewBinder implements ViewBinder<MyOneMedalDevoteListActivity.DevotePersonViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyOneMedalDevoteListActivity.DevotePersonViewHolder target,
      Object source) {
    return new DevotePersonViewBinding<>(target, finder, source);
  }
}
