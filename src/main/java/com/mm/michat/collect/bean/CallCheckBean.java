/*
 * Holds a reply of content and errno around a DataBean whose only value is videoprice, stored as a
 * string so its text is kept as given. Accessors pass values through unchanged.
 */
package com.mm.michat.collect.bean;

public class CallCheckBean {

    private String content;
    private DataBean data;
    private int errno;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public static class DataBean {

        private String videoprice;

        public String getVideoprice() {
            return videoprice;
        }

        public void setVideoprice(String videoprice) {
            this.videoprice = videoprice;
        }
    }
}
