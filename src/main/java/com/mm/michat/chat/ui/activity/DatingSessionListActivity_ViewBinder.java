/*
 * ButterKnife binder for DatingSessionListActivity; bind hands view lookup to a
 * DatingSessionListUnbinder built from target, finder and source, and returns it.
 */
package com.mm.michat.chat.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.DatingSessionListUnbinder;

public final class DatingSessionListActivity_ViewBinder implements ViewBinder<DatingSessionListActivity> {
  @Override
  public Unbinder bind(Finder finder, DatingSessionListActivity target, Object source) {
    return new DatingSessionListUnbinder<>(target, finder, source);
  }
}
