/*
 * Plugs SearchActivity1 into ButterKnife binding by returning a SearchActivity1Unbinder built from
 * the target, finder and source.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SearchActivity1Unbinder;

public final class SearchActivity1_ViewBinder implements ViewBinder<SearchActivity1> {
  @Override
  public Unbinder bind(Finder finder, SearchActivity1 target, Object source) {
    return new SearchActivity1Unbinder<>(target, finder, source);
  }
}
