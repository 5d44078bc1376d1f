/*
 * Hands ButterKnife binding of HourRankHostFragment's views to a new HourRankHostFragmentBinding
 * built with the target, finder and source for each bind.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HourRankHostFragmentBinding;

public final class HourRankHostFragment_ViewBinder implements ViewBinder<HourRankHostFragment> {
    @Override
    public Unbinder bind(Finder finder, HourRankHostFragment target, Object source) {
        return new HourRankHostFragmentBinding<>(target, finder, source);
    }
}
