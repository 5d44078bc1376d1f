/*
 * Butter Knife calls bind for a TalkFriendFragment, which hands the target, finder and source to
 * TalkFriendFragment_ViewBinding; the caller keeps the returned Unbinder to release the views
 * later.
 */
package com.mm.michat.home.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.TalkFriendFragment_ViewBinding;

// Generated code from Butter Knife. Do not modify!
public final class TalkFriendFragment_ViewBinder implements ViewBinder<TalkFriendFragment> {
  /**
   * Butter Knife entry point that creates the binding for this screen.
   */
  @Override
  public Unbinder bind(Finder finder, TalkFriendFragment target, Object source) {
    return new TalkFriendFragment_ViewBinding<>(target, finder, source);
  }
}
