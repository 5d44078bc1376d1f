/*
 * Plain holder for a status code, a message and a nested DataBean of three string sticker values;
 * getters and setters only read and write fields.
 */
package com.mm.michat.zego.model;

public class UploadLiveResultEntity {

    /**
     * Primitive int, 0 until set.
     */
    private int errno;
    private String content;
    /**
     * Null until set.
     */
    private DataBean data;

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
     * Static nested type whose three fields are all Strings, including stickers_gravity, so
     * turning any of them into a number or constant is up to the caller.
     */
    public static class DataBean {

        private String stickers_bg;
        private String stickers_content;
        private String stickers_gravity;

        public String getStickers_bg() {
            return stickers_bg;
        }

        public String getStickers_content() {
            return stickers_content;
        }

        public String getStickers_gravity() {
            return stickers_gravity;
        }

        public void setStickers_bg(String stickers_bg) {
            this.stickers_bg = stickers_bg;
        }

        public void setStickers_content(String stickers_content) {
            this.stickers_content = stickers_content;
        }

        public void setStickers_gravity(String stickers_gravity) {
            this.stickers_gravity = stickers_gravity;
        }
    }
}
