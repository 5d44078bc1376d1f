package com.mm.michat.personal.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ShowHonorLightedDialog_ViewBinding;

/**
 * Binding is delegated to ShowHonorLightedDialog_ViewBinding, which receives the target, finder and source unchanged.
 */
public final class ShowHonorLightedDialog_ViewBinder implements ViewBinder<ShowHonorLightedDialog> {
  @Override
  public Unbinder bind(Finder finder, ShowHonorLightedDialog target, Object source) {
    return new ShowHonorLightedDialog_ViewBinding<>(target, finder, source);
  }
}
