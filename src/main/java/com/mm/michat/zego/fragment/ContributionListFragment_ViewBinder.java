/*
 * Butter Knife entry point for ContributionListFragment: bind passes the target, finder and source
 * to a new ContributionListFragmentBinding and returns that binding as the Unbinder.
 */
package com.mm.michat.zego.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.ContributionListFragmentBinding;

public final class ContributionListFragment_ViewBinder implements ViewBinder<ContributionListFragment> {
  @Override
  public Unbinder bind(Finder finder, ContributionListFragment target, Object source) {
    return new ContributionListFragmentBinding<>(target, finder, source);
  }
}
