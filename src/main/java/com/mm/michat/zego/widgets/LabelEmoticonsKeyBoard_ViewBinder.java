package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LabelEmoticonsKeyBoard_ViewBinding;

public final class LabelEmoticonsKeyBoard_ViewBinder implements ViewBinder<LabelEmoticonsKeyBoard> {
    @Override
    public Unbinder bind(Finder finder, LabelEmoticonsKeyBoard target, Object source) {
        return new LabelEmoticonsKeyBoard_ViewBinding<>(target, finder, source);
    }
}
