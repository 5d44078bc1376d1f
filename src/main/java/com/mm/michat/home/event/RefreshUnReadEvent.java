/*
 * Carries an unread-count change tagged with the kind of messages it concerns. UnReadBadge pairs a
 * count with a show flag, and EmptyUnReadMarker carries no data.
 */
package com.mm.michat.home.event;

public class RefreshUnReadEvent {

    public static class EmptyUnReadMarker{}

    public static class UnReadBadge{
        public boolean show;
        public int count;

        public UnReadBadge(boolean show, int count) {
            this.show = show;
            this.count = count;
        }

        public int getCount() {
            return count;
        }

        public boolean isShow() {
            return show;
        }
    }
    private int count;
    private UnReadType type;
    public enum UnReadType{
        CHAT_MSG,TRENDS_MSG, CHAT_LIST_MSG
    }

    /**
     * Count and type can both be changed later through the setters, and type may be null.
     */
    public RefreshUnReadEvent(int count, UnReadType type) {
        this.count = count;
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public UnReadType getType() {
        return type;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setType(UnReadType type) {
        this.type = type;
    }
}
