/*
 * Links the search screen's result-row holder to ButterKnife: bind passes the holder, finder and
 * source to a Result2ListViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.Result2ListViewHolderUnbinder;

public final class SearchActivity$Result2ListViewHolder_ViewBinder implements ViewBinder<SearchActivity.Result2ListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.Result2ListViewHolder target, Object source) {
    return new Result2ListViewHolderUnbinder<>(target, finder, source);
  }
}
