/*
 * ButterKnife view binder for PartyFragment: bind delegates to PartyFragmentViewBinding and
 * returns it as the Unbinder for the bound views.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.PartyFragmentViewBinding;

public final class PartyFragment_ViewBinder implements ViewBinder<PartyFragment> {
  @Override
  public Unbinder bind(Finder finder, final PartyFragment target, Object source) {
    return new PartyFragmentViewBinding<>(target, finder, source);
  }
}
