/*
 * Butter Knife binder: bind builds a StarRankDialogFragment_ViewBinding that uses finder to look
 * up the target's annotated views in source, and it returns that binding as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.StarRankDialogFragment_ViewBinding;

public final class StarRankDialogFragment_ViewBinder implements ViewBinder<StarRankDialogFragment> {
    @Override
    public Unbinder bind(Finder finder, StarRankDialogFragment target, Object source) {
        return new StarRankDialogFragment_ViewBinding<>(target, finder, source);
    }
}
