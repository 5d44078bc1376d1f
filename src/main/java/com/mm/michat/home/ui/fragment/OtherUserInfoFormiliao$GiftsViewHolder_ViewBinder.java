/*
 * Implements ButterKnife's ViewBinder for GiftsViewHolder. bind passes the holder, the finder and
 * the source object to a new GiftsViewHolderUnbinder and returns that object as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GiftsViewHolderUnbinder;

public final class OtherUserInfoFormiliao$GiftsViewHolder_ViewBinder implements ViewBinder<OtherUserInfoFormiliao.GiftsViewHolder> {
    public Unbinder bind(Finder paramFinder, OtherUserInfoFormiliao.GiftsViewHolder paramGiftsViewHolder, Object paramObject) {
        return new GiftsViewHolderUnbinder(paramGiftsViewHolder, paramFinder, paramObject);
    }
}
