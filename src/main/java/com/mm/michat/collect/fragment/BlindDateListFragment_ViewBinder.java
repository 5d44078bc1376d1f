/*
 * Butter Knife calls bind for a BlindDateListFragment; it hands the target, finder and source to
 * BlindDateListFragmentUnbinder and returns it, so unbind later releases those view bindings.
 */
package com.mm.michat.collect.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.BlindDateListFragmentUnbinder;

/**
 * Hands Butter Knife binding for BlindDateListFragment to its unbinder.
 */
public final class BlindDateListFragment_ViewBinder implements ViewBinder<BlindDateListFragment> {
    @Override
    public Unbinder bind(Finder finder, BlindDateListFragment target, Object source) {
        return new BlindDateListFragmentUnbinder<>(target, finder, source);
    }
}
