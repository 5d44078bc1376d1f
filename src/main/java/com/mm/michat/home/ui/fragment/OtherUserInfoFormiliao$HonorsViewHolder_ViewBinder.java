/*
 * Implements ButterKnife's ViewBinder for HonorsViewHolder. bind passes the holder, the finder and
 * the source object to a new HonorsViewHolderUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsViewHolderUnbinder;

public final class OtherUserInfoFormiliao$HonorsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoFormiliao.HonorsViewHolder> {
    public Unbinder bind(Finder paramFinder, OtherUserInfoFormiliao.HonorsViewHolder paramHonorsViewHolder, Object paramObject) {
        return new HonorsViewHolderUnbinder(paramHonorsViewHolder, paramFinder, paramObject);
    }
}
