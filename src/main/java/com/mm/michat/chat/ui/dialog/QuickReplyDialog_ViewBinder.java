/*
 * Lets ButterKnife bind QuickReplyDialog's views by returning a QuickReplyDialogUnbinder, which
 * releases those bindings when unbind is called.
 */
package com.mm.michat.chat.ui.dialog;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.QuickReplyDialogUnbinder;

public final class QuickReplyDialog_ViewBinder implements ViewBinder<QuickReplyDialog> {
  @Override
  public Unbinder bind(Finder finder, QuickReplyDialog target, Object source) {
    return new QuickReplyDialogUnbinder<>(target, finder, source);
  }
}
