/*
 * ButterKnife view binder for MiChatActivity that returns a MiChatActivityBinding built from the
 * target, finder and source as its Unbinder.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MiChatActivityBinding;

public final class MiChatActivity_ViewBinder implements ViewBinder<MiChatActivity> {
   @Override
   public Unbinder bind(Finder finder, MiChatActivity target, Object source) {
      return new MiChatActivityBinding<>(target, finder, source);
   }
}
