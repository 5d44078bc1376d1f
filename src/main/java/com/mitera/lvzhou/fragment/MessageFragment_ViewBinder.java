/*
 * ButterKnife binder for MessageFragment: bind passes the target, finder and source to a new
 * MessageFragmentUnbinder and returns it as the Unbinder for that binding.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MessageFragmentUnbinder;

public final class MessageFragment_ViewBinder implements ViewBinder<MessageFragment> {
    public MessageFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, MessageFragment target, Object source) {
        return new MessageFragmentUnbinder<>(target, finder, source);
    }
}
