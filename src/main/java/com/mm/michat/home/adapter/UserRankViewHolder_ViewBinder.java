/*
 * ButterKnife binder for UserRankViewHolder: bind passes the target holder, the Finder and the
 * source to a new UserRankViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserRankViewHolderBinding;

public final class UserRankViewHolder_ViewBinder implements ViewBinder<UserRankViewHolder> {
	@Override
	public Unbinder bind(Finder finder, UserRankViewHolder target, Object source) {
		return new UserRankViewHolderBinding<>(target, finder, source);
	}
}
