/*
 * Gives ButterKnife a ViewBinder for GradeExplainActivity; bind wraps target, finder and source in
 * a GradeExplainActivityBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GradeExplainActivityBinding;

public final class GradeExplainActivity_ViewBinder implements ViewBinder<GradeExplainActivity> {
  @Override
  public Unbinder bind(Finder finder, GradeExplainActivity target, Object source) {
    return new GradeExplainActivityBinding<>(target, finder, source);
  }
}
