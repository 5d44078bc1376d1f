/*
 * Connects the view binding library to VerticalFragment. bind wraps the target, finder and source
 * in a VerticalFragment_ViewBinding and returns it as the Unbinder for those bindings.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.VerticalFragment_ViewBinding;

public final class VerticalFragment_ViewBinder implements ViewBinder<VerticalFragment> {
    public VerticalFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, VerticalFragment target, Object source) {
        return new VerticalFragment_ViewBinding<>(target, finder, source);
    }
}
