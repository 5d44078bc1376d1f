package com.mm.michat.liveroom.fragment;

/**
 * Re-requests the user list with the same type and index the failed request used, passing an empty
 * extra argument.
 */
public class LiveTakeTwoAudiceFragment2$LiveUserListCallback$RetryLoadRunnable implements Runnable {
    public final LiveTakeTwoAudiceFragment2$LiveUserListCallback callback;

    public LiveTakeTwoAudiceFragment2$LiveUserListCallback$RetryLoadRunnable(LiveTakeTwoAudiceFragment2$LiveUserListCallback callback) {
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
