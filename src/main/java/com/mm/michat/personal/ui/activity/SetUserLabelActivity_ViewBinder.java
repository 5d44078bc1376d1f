/*
 * Hands ButterKnife binding for SetUserLabelActivity to SetUserLabelActivity_ViewBinding, built
 * from the target, the finder and the source, and returns that object as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SetUserLabelActivity_ViewBinding;

public final class SetUserLabelActivity_ViewBinder implements ViewBinder<SetUserLabelActivity> {
  @Override
  public Unbinder bind(Finder finder, SetUserLabelActivity target, Object source) {
    return new SetUserLabelActivity_ViewBinding<>(target, finder, source);
  }
}
