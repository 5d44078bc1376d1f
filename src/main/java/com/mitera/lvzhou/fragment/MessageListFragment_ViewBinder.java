/*
 * ButterKnife binder for MessageListFragment: bind builds a MessageListFragmentUnbinder from the
 * target, finder and source and returns it, so the caller can later release the binding.
 */
package com.mitera.lvzhou.fragment;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import unnamed.MessageListFragmentUnbinder;

public final class MessageListFragment_ViewBinder implements ViewBinder<MessageListFragment> {
    public MessageListFragment_ViewBinder() {
    }

    @Override
    public Unbinder bind(Finder finder, MessageListFragment target, Object source) {
        return new MessageListFragmentUnbinder<>(target, finder, source);
    }
}
