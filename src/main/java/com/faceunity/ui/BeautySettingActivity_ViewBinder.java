/*
 * Butter Knife ViewBinder for BeautySettingActivity. bind passes the finder, target and source to
 * a new BeautySettingActivity_ViewBinding and returns that object as the Unbinder.
 */
package com.faceunity.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Binds the views of BeautySettingActivity through BeautySettingActivity_ViewBinding.
 */
public final class BeautySettingActivity_ViewBinder implements ViewBinder<BeautySettingActivity> {
  @Override
  public Unbinder bind(Finder finder, final BeautySettingActivity target, Object source) {
    return new BeautySettingActivity_ViewBinding<>(target, finder, source);
  }
}
