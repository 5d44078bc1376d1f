/*
 * Supplies the ButterKnife ViewBinder for PhotoPreViewActivity2: bind builds a
 * PhotoPreViewActivity2_ViewBinding from the target, finder and source, and returns it as the
 * Unbinder that releases those views.
 */
package com.mm.michat.home.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PhotoPreViewActivity2_ViewBinding;

public final class PhotoPreViewActivity2_ViewBinder implements ViewBinder<com.mm.michat.home.ui.activity.PhotoPreViewActivity2> {
  @Override
  public Unbinder bind(Finder finder, com.mm.michat.home.ui.activity.PhotoPreViewActivity2 target, Object source) {
    return new PhotoPreViewActivity2_ViewBinding<>(target, finder, source);
  }
}
