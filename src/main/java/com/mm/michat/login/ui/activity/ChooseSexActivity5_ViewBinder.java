/*
 * ButterKnife view binder for ChooseSexActivity5: bind returns a new ChooseSexActivity5Unbinder
 * built from the target, finder and source.
 */
package com.mm.michat.login.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseSexActivity5Unbinder;

public final class ChooseSexActivity5_ViewBinder implements ViewBinder<ChooseSexActivity5> {
    @Override // butterknife.internal.ViewBinder
    public Unbinder bind(Finder finder, ChooseSexActivity5 target, Object source) {
        return new ChooseSexActivity5Unbinder<>(target, finder, source);
    }
}
