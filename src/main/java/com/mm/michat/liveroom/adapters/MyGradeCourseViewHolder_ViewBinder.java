/*
 * Connects ButterKnife to MyGradeCourseViewHolder: bind returns a
 * MyGradeCourseViewHolder_ViewBinding, created from target, finder and source, as the Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradeCourseViewHolder_ViewBinding;

public final class MyGradeCourseViewHolder_ViewBinder implements ViewBinder<MyGradeCourseViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyGradeCourseViewHolder target, Object source) {
        return new MyGradeCourseViewHolder_ViewBinding<>(target, finder, source);
    }
}
