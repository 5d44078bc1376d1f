/*
 * Gives ButterKnife the binding for PropBagDialog by building a PropBagDialog_ViewBinding from the
 * target dialog, the view finder and the source.
 */
package com.mm.michat.zego.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PropBagDialog_ViewBinding;

public final class PropBagDialog_ViewBinder implements ViewBinder<PropBagDialog> {
    @Override
    public Unbinder bind(Finder finder, PropBagDialog target, Object source) {
        return new PropBagDialog_ViewBinding<>(target, finder, source);
    }
}
