/*
 * Implements ButterKnife's ViewBinder for the profile fragment. bind passes the fragment, the
 * finder and the source object to a new OtherUserInfoFormiliaoUnbinder and returns it.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserInfoFormiliaoUnbinder;

public final class OtherUserInfoFormiliao_ViewBinder implements ViewBinder<OtherUserInfoFormiliao> {
    public Unbinder bind(Finder paramFinder, OtherUserInfoFormiliao paramOtherUserInfoFormiliao, Object paramObject) {
        return new OtherUserInfoFormiliaoUnbinder(paramOtherUserInfoFormiliao, paramFinder, paramObject);
    }
}
