/*
 * Hands ButterKnife's binding for LabelEmoticonsKeyBoard to LabelKeyboardBinder with the target,
 * finder and source, and returns it as the Unbinder.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LabelKeyboardBinder;

public final class LabelEmoticonsKeyBoard_ViewBinder implements ViewBinder<LabelEmoticonsKeyBoard> {
    @Override
    public Unbinder bind(Finder finder, LabelEmoticonsKeyBoard target, Object source) {
        return new LabelKeyboardBinder<>(target, finder, source);
    }
}
