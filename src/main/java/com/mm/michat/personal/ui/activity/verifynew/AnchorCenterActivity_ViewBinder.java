/*
 * Lets ButterKnife bind AnchorCenterActivity by returning an AnchorCenterActivityBinding built
 * from the given target, finder and source object.
 */
package com.mm.michat.personal.ui.activity.verifynew;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorCenterActivityBinding;

public final class AnchorCenterActivity_ViewBinder implements ViewBinder<AnchorCenterActivity> {
	@Override
	public Unbinder bind(final Finder finder, final AnchorCenterActivity target, Object source) {
		return new AnchorCenterActivityBinding<>(target, finder, source);
	}
}
