/*
 * Supplies the ViewBinder for SettingViewHolder: bind wraps the holder, the finder and the source
 * object in a new SettingViewHolderBinding and returns it as the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.SettingViewHolderBinding;

public final class SystemSettingActivity$SettingViewHolder_ViewBinder
  implements ViewBinder<SystemSettingActivity.SettingViewHolder>
{
  @Override
  public Unbinder bind(Finder paramFinder, SystemSettingActivity.SettingViewHolder paramSettingViewHolder, Object paramObject)
  {
    return new SettingViewHolderBinding<>(paramSettingViewHolder, paramFinder, paramObject);
  }
}
