/*
 * Creates a LiveLabelFragment_ViewBinding for the given fragment and source, through which
 * ButterKnife fills the fragment's @BindView fields.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LiveLabelFragment_ViewBinding;

public final class LiveLabelFragment_ViewBinder implements ViewBinder<LiveLabelFragment> {
  @Override
  public Unbinder bind(Finder finder, LiveLabelFragment target, Object source) {
    return new LiveLabelFragment_ViewBinding<>(target, finder, source);
  }
}
