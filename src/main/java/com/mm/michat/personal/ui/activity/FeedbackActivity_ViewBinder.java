/*
 * ButterKnife's hook for FeedbackActivity: bind passes the target, finder and source to
 * FeedbackActivityUnbinder and returns it as the Unbinder that later releases the bindings.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FeedbackActivityUnbinder;

public final class FeedbackActivity_ViewBinder implements ViewBinder<FeedbackActivity> {

    @Override
    public Unbinder bind(Finder finder, FeedbackActivity target, Object source) {
        return new FeedbackActivityUnbinder<FeedbackActivity>(target, finder, source);
    }
}
