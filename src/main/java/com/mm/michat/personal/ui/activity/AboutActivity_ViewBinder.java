/*
 * Lets ButterKnife bind AboutActivity by passing the target, finder and source to
 * AboutActivityBinding, which is returned as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.AboutActivityBinding;

public final class AboutActivity_ViewBinder implements ViewBinder<AboutActivity> {
  @Override
  public Unbinder bind(Finder finder, AboutActivity target, Object source) {
    return new AboutActivityBinding<>(target, finder, source);
  }
}
