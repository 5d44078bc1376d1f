/*
 * Connects GradeExplainViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GradeExplainViewHolder_ViewBinding;

/**
 * bind builds the matching ViewBinding from the target, the finder and the source, and returns it
 * as the Unbinder.
 */
public final class GradeExplainViewHolder_ViewBinder implements ViewBinder<GradeExplainViewHolder> {
  @Override
  public Unbinder bind(Finder finder, GradeExplainViewHolder target, Object source) {
    return new GradeExplainViewHolder_ViewBinding<>(target, finder, source);
  }
}
