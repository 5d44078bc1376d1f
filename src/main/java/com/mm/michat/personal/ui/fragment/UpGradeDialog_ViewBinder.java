/*
 * Gives ButterKnife the binding for UpGradeDialog by returning a new UpGradeDialogViewBinding
 * built from the target, finder and source.
 */
package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UpGradeDialogViewBinding;

public final class UpGradeDialog_ViewBinder implements ViewBinder<UpGradeDialog> {
  @Override
  public Unbinder bind(Finder finder, UpGradeDialog target, Object source) {
    return new UpGradeDialogViewBinding<>(target, finder, source);
  }
}
