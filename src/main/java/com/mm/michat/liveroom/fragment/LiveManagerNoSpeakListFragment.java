/*
 * Only presets the inherited memberType field in its constructor and adds a factory method.
 * Everything else comes from LiveManagerRemoveListFragment.
 */
package com.mm.michat.liveroom.fragment;

import android.os.Bundle;

/**
 * Room management list of the members silenced in the room (member type 1); the removed members'
 * list is the same screen with type 2.
 */
public class LiveManagerNoSpeakListFragment extends LiveManagerRemoveListFragment {

    public LiveManagerNoSpeakListFragment() {
        memberType = "1";
    }

    public static LiveManagerNoSpeakListFragment newInstance(String anchorId, String roomId) {
        Bundle args = new Bundle();
        LiveManagerNoSpeakListFragment fragment = new LiveManagerNoSpeakListFragment();
        args.putString("anchor_id", anchorId);
        args.putString("room_id", roomId);
        // Data passed as arguments, not constructor parameters, is kept by the platform when it
        // recreates the fragment.
        fragment.setArguments(args);
        return fragment;
    }
}
