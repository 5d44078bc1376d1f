/*
 * Butter Knife view binder for the inner MyMedalListActivity.OtherHonorsViewHolder row class: bind
 * wraps the target holder, finder and source in a MyMedalListActivityOtherHonorsViewHolderBinding
 * and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyMedalListActivityOtherHonorsViewHolderBinding;

public final class MyMedalListActivity$OtherHonorsViewHolder_ViewBinder implements ViewBinder<MyMedalListActivity.OtherHonorsViewHolder> {
  @Override
  public Unbinder bind(Finder finder, MyMedalListActivity.OtherHonorsViewHolder target,
      Object source) {
    return new MyMedalListActivityOtherHonorsViewHolderBinding<>(target, finder, source);
  }
}
