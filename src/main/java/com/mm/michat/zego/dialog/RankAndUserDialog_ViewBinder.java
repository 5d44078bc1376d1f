/*
 * Gives ButterKnife the binding for RankAndUserDialog by building a RankAndUserDialogBinding from
 * the target dialog, the view finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.RankAndUserDialogBinding;

public final class RankAndUserDialog_ViewBinder implements ViewBinder<RankAndUserDialog> {
    @Override
    public Unbinder bind(Finder finder, RankAndUserDialog target, Object source) {
        return new RankAndUserDialogBinding<>(target, finder, source);
    }
}
