/*
 * Creates a MountsFragment_ViewBinding for the given fragment and source, through which
 * ButterKnife fills the fragment's @BindView fields.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MountsFragment_ViewBinding;

public final class MountsFragment_ViewBinder implements ViewBinder<MountsFragment> {
  @Override
  public Unbinder bind(Finder finder, MountsFragment target, Object source) {
    return new MountsFragment_ViewBinding<>(target, finder, source);
  }
}
