/*
 * Butter Knife ViewBinder for LvzhouChatActivity. bind builds a LvzhouChatActivity_ViewBinding
 * from the finder, target and source, and returns it as the Unbinder used to release the views.
 */
package com.mitera.lvzhou.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.LvzhouChatActivity_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class LvzhouChatActivity_ViewBinder implements ViewBinder<LvzhouChatActivity> {
  /**
   * Butter Knife entry point that creates the binding for this screen.
   */
  @Override
  public Unbinder bind(Finder finder, LvzhouChatActivity target, Object source) {
    return new LvzhouChatActivity_ViewBinding<>(target, finder, source);
  }
}
