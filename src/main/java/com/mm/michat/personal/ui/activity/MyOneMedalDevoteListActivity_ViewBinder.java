/*
 * Connects the medal contributor activity to ButterKnife. bind builds a
 * MyOneMedalDevoteListActivity_ViewBinding from the target, finder and source, and returns it as
 * the Unbinder.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MyOneMedalDevoteListActivity_ViewBinding;

public final class MyOneMedalDevoteListActivity_ViewBinder implements ViewBinder<MyOneMedalDevoteListActivity> {
  @Override
  public Unbinder bind(Finder finder, MyOneMedalDevoteListActivity target, Object source) {
    return new MyOneMedalDevoteListActivity_ViewBinding<>(target, finder, source);
  }
}
