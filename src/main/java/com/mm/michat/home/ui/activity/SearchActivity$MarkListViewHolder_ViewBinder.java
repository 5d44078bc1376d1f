/*
 * Links the search screen's tag-grid row holder to ButterKnife: bind passes the holder, finder and
 * source to a MarkListViewHolderUnbinder and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MarkListViewHolderUnbinder;

public final class SearchActivity$MarkListViewHolder_ViewBinder implements ViewBinder<SearchActivity.MarkListViewHolder> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity.MarkListViewHolder target, Object source) {
    return new MarkListViewHolderUnbinder<>(target, finder, source);
  }
}
