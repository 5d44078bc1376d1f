/*
 * Hands ButterKnife binding of HourRankUserFragment's views to a new HourRankUserViewBinding built
 * with the target, finder and source for each bind.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourRankUserViewBinding;

public final class HourRankUserFragment_ViewBinder implements ViewBinder<HourRankUserFragment> {
    @Override
    public Unbinder bind(Finder finder, HourRankUserFragment target, Object source) {
        return new HourRankUserViewBinding<>(target, finder, source);
    }
}
