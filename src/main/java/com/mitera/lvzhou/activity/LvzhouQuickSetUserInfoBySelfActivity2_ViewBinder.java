/*
 * Butter Knife ViewBinder for LvzhouQuickSetUserInfoBySelfActivity2. bind builds a UserInfoBinder
 * from the finder, target and source, and returns it as the Unbinder for releasing the bound
 * views.
 */
package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserInfoBinder;

// Generated code from Butter Knife. Do not modify!
public final class LvzhouQuickSetUserInfoBySelfActivity2_ViewBinder implements ViewBinder<LvzhouQuickSetUserInfoBySelfActivity2> {
  /**
   * Butter Knife entry point that creates the binding for this screen.
   */
  @Override
  public Unbinder bind(Finder finder, LvzhouQuickSetUserInfoBySelfActivity2 target, Object source) {
    return new UserInfoBinder<>(target, finder, source);
  }
}
