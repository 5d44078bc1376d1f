/*
 * Connects ChooseMoneyViewHolder to ButterKnife.
 */
package com.mm.michat.liveroom.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ChooseMoneyViewHolder_ViewBinding;

/**
 * Its bind method hands the target, the Finder and the source view to the matching ViewBinding,
 * which is returned as the Unbinder.
 */
public final class ChooseMoneyViewHolder_ViewBinder implements ViewBinder<ChooseMoneyViewHolder> {
  @Override
  public Unbinder bind(Finder finder, ChooseMoneyViewHolder target, Object source) {
    return new ChooseMoneyViewHolder_ViewBinding<>(target, finder, source);
  }
}
