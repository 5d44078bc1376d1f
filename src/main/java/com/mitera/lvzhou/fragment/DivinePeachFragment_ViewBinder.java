/*
 * Lets ButterKnife bind DivinePeachFragment by building a DivinePeachFragmentBinder from the
 * finder and source; the result is the fragment's Unbinder.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DivinePeachFragmentBinder;

public final class DivinePeachFragment_ViewBinder implements ViewBinder<DivinePeachFragment> {
  @Override
  public Unbinder bind(Finder finder, DivinePeachFragment target, Object source) {
    return new DivinePeachFragmentBinder<DivinePeachFragment>(target, finder, source);
  }
}
