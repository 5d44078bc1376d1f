/*
 * Glue class for ButterKnife's ViewBinder interface for ExternalWebActivity. bind hands the
 * target, the Finder and the source to ExternalWebActivityBinding and returns that object as the
 * Unbinder.
 */
package com.mm.michat.common.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ExternalWebActivityBinding;

public final class ExternalWebActivity_ViewBinder implements ViewBinder<com.mm.michat.common.activity.ExternalWebActivity> {
  @Override
  public Unbinder bind(Finder finder,
      com.mm.michat.common.activity.ExternalWebActivity target,
      Object source) {
    return new ExternalWebActivityBinding<>(target, finder, source);
  }
}
