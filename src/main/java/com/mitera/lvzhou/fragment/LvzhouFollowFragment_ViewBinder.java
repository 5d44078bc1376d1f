/*
 * Binds an LvzhouFollowFragment for ButterKnife by passing the fragment, finder and source to a
 * new LvzhouFollowFragmentUnbinder and returning it as the Unbinder.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LvzhouFollowFragmentUnbinder;

public final class LvzhouFollowFragment_ViewBinder implements ViewBinder<LvzhouFollowFragment> {
  @Override
  public Unbinder bind(Finder finder, LvzhouFollowFragment target, Object source) {
    return new LvzhouFollowFragmentUnbinder(target, finder, source);
  }
}
