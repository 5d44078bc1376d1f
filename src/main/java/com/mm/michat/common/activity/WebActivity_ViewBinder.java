/*
 * Butter Knife binder for WebActivity. bind returns the Unbinder made by a new
 * WebActivity_ViewBinding for the given target, finder and source.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.WebActivity_ViewBinding;

public final class WebActivity_ViewBinder implements ViewBinder<WebActivity> {
  @Override
  public Unbinder bind(Finder finder, WebActivity target, Object source) {
    return new WebActivity_ViewBinding<>(target, finder, source);
  }
}
