/*
 * Butter Knife ViewBinder for HomePageActivity. bind creates a HomePageBinder from the finder,
 * target activity and source, and returns it so the caller can unbind later.
 */
package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HomePageBinder;

// Generated code from Butter Knife. Do not modify!
public final class HomePageActivity_ViewBinder implements ViewBinder<HomePageActivity> {
  /**
   * Butter Knife entry point that creates the binding for this screen.
   */
  @Override
  public Unbinder bind(Finder finder, HomePageActivity target, Object source) {
    return new HomePageBinder<>(target, finder, source);
  }
}
