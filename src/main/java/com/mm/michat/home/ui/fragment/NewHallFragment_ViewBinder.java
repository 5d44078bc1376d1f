/*
 * ButterKnife view binder for NewHallFragment. bind passes the target, finder and source to
 * NewHallFragmentBinding and returns it as the Unbinder.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.NewHallFragmentBinding;

public final class NewHallFragment_ViewBinder implements ViewBinder<NewHallFragment> {
  @Override
  public Unbinder bind(Finder finder, NewHallFragment target, Object source) {
    return new NewHallFragmentBinding<>(target, finder, source);
  }
}
