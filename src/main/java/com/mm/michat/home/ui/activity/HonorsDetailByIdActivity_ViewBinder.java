/*
 * Butter Knife entry point for HonorsDetailByIdActivity: bind passes the target, finder and source
 * to HonorsDetailByIdActivity_ViewBinding and returns its Unbinder.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.HonorsDetailByIdActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class HonorsDetailByIdActivity_ViewBinder implements ViewBinder<HonorsDetailByIdActivity> {
  @Override
  public Unbinder bind(Finder finder, HonorsDetailByIdActivity target, Object source) {
    return new HonorsDetailByIdActivity_ViewBinding<>(target, finder, source);
  }
}
