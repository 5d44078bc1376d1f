/*
 * Butter Knife entry point for HomeActivity: bind passes the target, finder and source to
 * HomeActivity_ViewBinding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomeActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class HomeActivity_ViewBinder implements ViewBinder<HomeActivity> {
  @Override
  public Unbinder bind(Finder finder, HomeActivity target, Object source) {
    return new HomeActivity_ViewBinding<>(target, finder, source);
  }
}
