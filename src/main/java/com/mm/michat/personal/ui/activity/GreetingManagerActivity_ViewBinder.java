/*
 * Provides ButterKnife's binder for GreetingManagerActivity: each bind call creates and returns a
 * GreetingManagerActivityUnbinder from the given activity, finder and source.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetingManagerActivityUnbinder;

public final class GreetingManagerActivity_ViewBinder implements ViewBinder<GreetingManagerActivity> {
  @Override
  public Unbinder bind(Finder finder, GreetingManagerActivity target, Object source) {
    return new GreetingManagerActivityUnbinder<>(target, finder, source);
  }
}
