/*
 * Hands Butter Knife binding of an OpenGuardActivity to a new OpenGuardActivity_ViewBinding,
 * returned as the Unbinder that later releases it.
 */
package com.mm.michat.zego.ui;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.OpenGuardActivity_ViewBinding;

public final class OpenGuardActivity_ViewBinder implements ViewBinder<OpenGuardActivity> {
  @Override
  public Unbinder bind(Finder finder, OpenGuardActivity target, Object source) {
    return new OpenGuardActivity_ViewBinding<>(target, finder, source);
  }
}
