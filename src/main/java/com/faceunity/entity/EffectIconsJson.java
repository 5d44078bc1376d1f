/*
 * Holds the parsed reply to the icon-list request. handIconsData turns the response text into this
 * type with JsonUtils.fromJson and then reads only data.url, a list of icon URLs.
 */
package com.faceunity.entity;

import java.util.List;

public class EffectIconsJson {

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

    /**
     * The nested payload under data. Its url list drives icon preloading and the cached effect
     * list, and a null or empty list makes handIconsData return early.
     */
    public static class DataBean {

        private String edition;
        private String forceUpdate;
        private List<String> url;

        public String getEdition() {
            return edition;
        }

        public String getForceUpdate() {
            return forceUpdate;
        }

        public List<String> getUrl() {
            return url;
        }

        public void setEdition(String edition) {
            this.edition = edition;
        }

        public void setForceUpdate(String forceUpdate) {
            this.forceUpdate = forceUpdate;
        }

        public void setUrl(List<String> url) {
            this.url = url;
        }
    }
}
