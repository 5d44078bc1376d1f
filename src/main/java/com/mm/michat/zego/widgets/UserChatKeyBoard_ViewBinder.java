/*
 * Tells ButterKnife how to bind UserChatKeyBoard: bind hands target, finder and source to
 * UserChatKeyBoardBinding and returns it as the Unbinder.
 */
package com.mm.michat.zego.widgets;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.UserChatKeyBoardBinding;

/**
 * ButterKnife viewbinder for {@link UserChatKeyBoard}
 */

public final class UserChatKeyBoard_ViewBinder implements ViewBinder<UserChatKeyBoard> {
    @Override
    public Unbinder bind(Finder finder, UserChatKeyBoard target, Object source) {
        return new UserChatKeyBoardBinding<>(target, finder, source);
    }
}
