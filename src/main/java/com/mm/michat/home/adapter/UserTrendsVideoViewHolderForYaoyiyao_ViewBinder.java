/*
 * Each bind call returns a TrendsVideoHolderUnbinder constructed from the target holder, the
 * finder and the source as the Unbinder.
 */
package com.mm.michat.home.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TrendsVideoHolderUnbinder;

public final class  UserTrendsVideoViewHolderForYaoyiyao_ViewBinder
  implements ViewBinder<UserTrendsVideoViewHolderForYaoyiyao> {
    @Override
    public Unbinder bind(Finder finder, UserTrendsVideoViewHolderForYaoyiyao target, Object source) {
        return new TrendsVideoHolderUnbinder<>(target, finder, source);
    }
}
