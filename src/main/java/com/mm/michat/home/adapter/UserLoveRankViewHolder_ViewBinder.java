/*
 * Butter Knife view binder for UserLoveRankViewHolder that wraps the target, finder and source in
 * a new UserLoveRankUnbinder and returns it.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserLoveRankUnbinder;

public final class UserLoveRankViewHolder_ViewBinder implements ViewBinder<UserLoveRankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, UserLoveRankViewHolder target, Object source) {
    return new UserLoveRankUnbinder<>(target, finder, source);
  }
}
