/*
 * Posted on the fragment's handler 1.5 s after a failure that is not a network code. It keeps the
 * whole callback and reads fragment, type and index only when it runs.
 */
package com.mm.michat.liveroom.fragment;

/**
 * Re-requests the user list with the same type and index the failed request used, passing an empty
 * extra argument.
 */
public class LiveUserListRetryRunnable implements Runnable {
    public final LiveUserListCallback callback;

    public LiveUserListRetryRunnable(LiveUserListCallback callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        LiveTakeTwoAudiceFragment2 fragment = this.callback.fragment;
        int type = this.callback.type;
        String extra = "";
        int index = this.callback.index;
        fragment.requestPageData(type, extra, index);
    }
}
