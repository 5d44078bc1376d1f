package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ih5;

/**
 * Binding is delegated to ih5, which receives the target, finder and source unchanged.
 */
public final class ShareHonorGet_ViewBinder implements ViewBinder<ShareHonorGet> {
  @Override
  public Unbinder bind(Finder finder, ShareHonorGet target, Object source) {
    return new ih5<>(target, finder, source);
  }
}
