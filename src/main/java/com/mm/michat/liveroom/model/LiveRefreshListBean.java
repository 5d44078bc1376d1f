/*
 * Wraps a response holding a content string, an int error number and a list of anchor-and-room id
 * pairs as DataBean rows, all reached through plain getters and setters.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveRefreshListBean {

    private String content;
    private int errno;
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Holds the same two string fields as LiveOldListBean but is a separate static nested type, so
     * values must be copied field by field to move between the two.
     */
    public static class DataBean {

        private String anchor_id;
        private String room_id;

        public String getAnchor_id() {
            return anchor_id;
        }

        public void setAnchor_id(String anchor_id) {
            this.anchor_id = anchor_id;
        }

        public String getRoom_id() {
            return room_id;
        }

        public void setRoom_id(String room_id) {
            this.room_id = room_id;
        }
    }


}
