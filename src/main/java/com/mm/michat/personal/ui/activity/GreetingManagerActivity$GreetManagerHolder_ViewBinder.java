/*
 * Gives ButterKnife a binder for GreetingManagerActivity's checkbox row holder: each bind call
 * returns a new GreetManagerHolderUnbinder made from the holder, finder and source passed in.
 */
package com.mm.michat.personal.ui.activity;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.GreetManagerHolderUnbinder;

public final class GreetingManagerActivity$GreetManagerHolder_ViewBinder implements ViewBinder<GreetingManagerActivity.GreetManagerHolder> {
  @Override
  public Unbinder bind(Finder finder, GreetingManagerActivity.GreetManagerHolder target, Object source) {
    return new GreetManagerHolderUnbinder<>(target, finder, source);
  }
}
