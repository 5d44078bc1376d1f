/*
 * Binds a VipChooseTimeActivity.VipPriceViewHolder by handing the target, finder and source to a
 * VipPriceViewHolderUnbinder, which is returned as the holder's Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipPriceViewHolderUnbinder;

public final class VipChooseTimeActivity$VipPriceViewHolder_ViewBinder implements ViewBinder<VipChooseTimeActivity.VipPriceViewHolder> {

    @Override
    public Unbinder bind(Finder finder, VipChooseTimeActivity.VipPriceViewHolder target, Object source) {
        return new VipPriceViewHolderUnbinder<>(target, finder, source);
    }
}
