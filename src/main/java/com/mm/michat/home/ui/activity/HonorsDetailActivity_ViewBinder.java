/*
 * Butter Knife entry point for HonorsDetailActivity: bind passes the target, finder and source to
 * HonorsDetailActivity_ViewBinding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class HonorsDetailActivity_ViewBinder implements ViewBinder<HonorsDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailActivity target, Object source) {
    return new HonorsDetailActivity_ViewBinding<>(target, finder, source);
  }
}
