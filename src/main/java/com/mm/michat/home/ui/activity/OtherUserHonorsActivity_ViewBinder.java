/*
 * Lets ButterKnife bind the activity: bind builds an OtherUserHonorsActivity_ViewBinding from the
 * activity, finder and source and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OtherUserHonorsActivity_ViewBinding;

public final class OtherUserHonorsActivity_ViewBinder implements ViewBinder<OtherUserHonorsActivity> {
  @Override
  public Unbinder bind(Finder finder, OtherUserHonorsActivity target, Object source) {
    return new OtherUserHonorsActivity_ViewBinding<>(target, finder, source);
  }
}
