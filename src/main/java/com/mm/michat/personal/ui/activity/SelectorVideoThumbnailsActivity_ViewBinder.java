package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SelectorVideoThumbnailsBinding;

/**
 * Binding delegates to SelectorVideoThumbnailsBinding with the activity, finder and source passed through
 * unchanged.
 */
public final class SelectorVideoThumbnailsActivity_ViewBinder
  implements ViewBinder<SelectorVideoThumbnailsActivity>
{
  @Override
  public Unbinder bind(Finder finder, SelectorVideoThumbnailsActivity activity, Object source)
  {
    return new SelectorVideoThumbnailsBinding<>(activity, finder, source);
  }
}
