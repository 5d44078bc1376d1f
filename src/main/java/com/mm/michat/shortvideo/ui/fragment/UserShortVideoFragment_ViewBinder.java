/*
 * Connects the view binding library to UserShortVideoFragment. bind wraps the target, finder and
 * source in a UserShortVideoFragment_ViewBinding and returns it as the Unbinder that later
 * releases the bindings.
 */
package com.mm.michat.shortvideo.ui.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserShortVideoFragment_ViewBinding;

public final class UserShortVideoFragment_ViewBinder implements ViewBinder<UserShortVideoFragment> {
    public UserShortVideoFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, UserShortVideoFragment target, Object source) {
        return new UserShortVideoFragment_ViewBinding<>(target, finder, source);
    }
}
