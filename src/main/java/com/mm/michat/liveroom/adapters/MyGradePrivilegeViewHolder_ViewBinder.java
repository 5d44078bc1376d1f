/*
 * Connects ButterKnife to MyGradePrivilegeViewHolder: bind builds a
 * MyGradePrivilegeViewHolder_ViewBinding from target, finder and source and returns it as the
 * Unbinder.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyGradePrivilegeViewHolder_ViewBinding;

public final class MyGradePrivilegeViewHolder_ViewBinder implements ViewBinder<MyGradePrivilegeViewHolder> {
    @Override
    public Unbinder bind(Finder finder, MyGradePrivilegeViewHolder target, Object source) {
        return new MyGradePrivilegeViewHolder_ViewBinding<>(target, finder, source);
    }
}
