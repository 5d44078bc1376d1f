/*
 * Connects EnvelopesDetailViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.EnvelopesDetailViewHolder_ViewBinding;

/**
 * bind builds the matching ViewBinding from the target, the finder and the source, and returns it
 * as the Unbinder.
 */
public final class EnvelopesDetailViewHolder_ViewBinder implements ViewBinder<EnvelopesDetailViewHolder> {
  @Override
  public Unbinder bind(Finder finder, EnvelopesDetailViewHolder target, Object source) {
    return new EnvelopesDetailViewHolder_ViewBinding<>(target, finder, source);
  }
}
