/*
 * ButterKnife binder for UserRankViewHolderK1: bind passes the target holder, the Finder and the
 * source to a new UserRankViewHolderK1Binding and returns it as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserRankViewHolderK1Binding;

public final class UserRankViewHolderK1_ViewBinder implements ViewBinder<UserRankViewHolderK1> {
	@Override
	public Unbinder bind(Finder finder, UserRankViewHolderK1 target, Object source) {
		return new UserRankViewHolderK1Binding<>(target, finder, source);
	}
}
