/*
 * Butter Knife binder for AnchorVerifyTruthPersonActivity: bind builds an
 * AnchorVerifyTruthPersonActivityUnbinder from target, finder and source and returns it as the
 * Unbinder that later releases the bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AnchorVerifyTruthPersonActivityUnbinder;

public final class AnchorVerifyTruthPersonActivity_ViewBinder implements ViewBinder<AnchorVerifyTruthPersonActivity> {
    @Override
    public Unbinder bind(Finder finder, AnchorVerifyTruthPersonActivity target, Object source) {
        return new AnchorVerifyTruthPersonActivityUnbinder<>(target, finder, source);
    }
}
