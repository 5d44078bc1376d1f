/*
 * ButterKnife view binder for MyPhotoActivity: bind returns a MyPhotoActivityBinding built from
 * the target, finder and source as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyPhotoActivityBinding;

public final class MyPhotoActivity_ViewBinder implements ViewBinder<MyPhotoActivity> {
  @Override
  public Unbinder bind(Finder finder, MyPhotoActivity target, Object source) {
    return new MyPhotoActivityBinding<MyPhotoActivity>(target, finder, source);
  }
}
