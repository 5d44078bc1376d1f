package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsListFragmentBinding;

/**
 * Binding work is delegated to TrendsListFragmentBinding, and the Unbinder it returns is the one the
 * fragment later releases in onDestroyView.
 */
public final class TrendsListFragment_ViewBinder implements ViewBinder<TrendsListFragment> {
    @Override
    public Unbinder bind(Finder finder, TrendsListFragment target,
        Object source) {
        return new TrendsListFragmentBinding<>(target, finder, source);
    }
}
