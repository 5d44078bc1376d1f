/*
 * Glue for the view-binding library: bind passes the HonorsViewHolder target, finder and source to
 * a new MyselfUserInfoActivityK1HonorsViewHolderBinding and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyselfUserInfoActivityK1HonorsViewHolderBinding;

public final class MyselfUserInfoActivityK1$HonorsViewHolder_ViewBinder implements ViewBinder<MyselfUserInfoActivityK1.HonorsViewHolder> {
    public MyselfUserInfoActivityK1$HonorsViewHolder_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, MyselfUserInfoActivityK1.HonorsViewHolder target, Object source) {
        return new MyselfUserInfoActivityK1HonorsViewHolderBinding<>(target, finder, source);
    }
}
