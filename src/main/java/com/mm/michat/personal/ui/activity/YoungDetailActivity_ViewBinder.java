/*
 * ButterKnife binder entry for YoungDetailActivity; bind passes the target, finder and source to
 * YoungDetailBinder, which serves as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.YoungDetailBinder;

public final class YoungDetailActivity_ViewBinder implements ViewBinder<YoungDetailActivity> {
  @Override
  public Unbinder bind(Finder finder, YoungDetailActivity target, Object source) {
    return new YoungDetailBinder<>(target, finder, source);
  }
}
