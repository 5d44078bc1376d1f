/*
 * Binds a VipChooseTimeActivity.VipHintViewHolder by handing the target, finder and source to a
 * VipHintViewHolderUnbinder, which is returned as the holder's Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VipHintViewHolderUnbinder;

public final class VipChooseTimeActivity$VipHintViewHolder_ViewBinder implements ViewBinder<VipChooseTimeActivity.VipHintViewHolder> {

    @Override
    public Unbinder bind(Finder finder, VipChooseTimeActivity.VipHintViewHolder target, Object source) {
        return new VipHintViewHolderUnbinder<>(target, finder, source);
    }
}
