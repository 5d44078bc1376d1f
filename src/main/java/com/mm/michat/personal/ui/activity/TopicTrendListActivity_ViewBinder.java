/*
 * Supplies ButterKnife's ViewBinder for TopicTrendListActivity, returning a
 * TopicTrendListActivityUnbinder built from the target, finder and source for later unbinding.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TopicTrendListActivityUnbinder;

public final class TopicTrendListActivity_ViewBinder implements ViewBinder<TopicTrendListActivity> {
  @Override public Unbinder bind(Finder finder, TopicTrendListActivity target, Object source) {
    return new TopicTrendListActivityUnbinder<>(target, finder, source);
  }
}
