/*
 * Connects ButterKnife to MountsShopViewHolder: bind returns a MountsShopViewHolderBinding built
 * from target, finder and source.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsShopViewHolderBinding;

public final class MountsShopViewHolder_ViewBinder implements ViewBinder<MountsShopViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MountsShopViewHolder target, Object source) {
        return new MountsShopViewHolderBinding<>(target, finder, source);
    }
}
