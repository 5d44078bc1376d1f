/*
 * Immutable message that pairs an unread count with its kind. Both values are fixed at
 * construction and are only read through the getters.
 */
package com.mm.michat.liveroom.event;

/**
 * Number of unread private letters in the live room, by kind, for the menu's badge.
 */
public class RefreshUnReadLivePrivateMsgEvent {

    public enum UnReadType {
        /**
         * The only kind defined.
         */
        CHAT_MSG
    }

    private final int unReadCount;
    private final UnReadType unReadType;

    public RefreshUnReadLivePrivateMsgEvent(int unReadCount, UnReadType unReadType) {
        this.unReadCount = unReadCount;
        this.unReadType = unReadType;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public UnReadType getUnReadType() {
        return unReadType;
    }
}
