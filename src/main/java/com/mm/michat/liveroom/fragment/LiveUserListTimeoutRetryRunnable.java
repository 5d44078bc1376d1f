/*
 * Queued next to the plain retry only when the failure message names SocketTimeoutException, so
 * one timeout leads to two delayed requests that differ only in the extra argument.
 */
package com.mm.michat.liveroom.fragment;

/**
 * Re-requests the user list with the same type and index after a socket timeout, passing "2" as
 * the extra argument.
 */
public class LiveUserListTimeoutRetryRunnable implements Runnable {
    public final LiveUserListCallback callback;

    public LiveUserListTimeoutRetryRunnable(LiveUserListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LiveTakeTwoAudiceFragment2 fragment = this.callback.fragment;
        int type = this.callback.type;
        String extra = "2";
        int index = this.callback.index;
        fragment.requestPageData(type, extra, index);
    }
}
