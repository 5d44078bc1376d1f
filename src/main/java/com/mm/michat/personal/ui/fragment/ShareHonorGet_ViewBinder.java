package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShareHonorGet_ViewBinding;

/**
 * Binding is delegated to ShareHonorGet_ViewBinding, which receives the target, finder and source unchanged.
 */
public final class ShareHonorGet_ViewBinder implements ViewBinder<ShareHonorGet> {
  @Override
  public Unbinder bind(Finder finder, ShareHonorGet target, Object source) {
    return new ShareHonorGet_ViewBinding<>(target, finder, source);
  }
}
