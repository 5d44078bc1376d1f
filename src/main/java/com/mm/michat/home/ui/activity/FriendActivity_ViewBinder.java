/*
 * Butter Knife entry point for FriendActivity: bind passes the target, finder and source to
 * FriendActivity_ViewBinding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.FriendActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class FriendActivity_ViewBinder implements ViewBinder<FriendActivity> {
  @Override
  public Unbinder bind(Finder finder, FriendActivity target, Object source) {
    return new FriendActivity_ViewBinding<>(target, finder, source);
  }
}
