/*
 * Holds a topic list response: a content string, an errno code and a list of topic entries, each
 * with descriptive strings, an image and a theme id, all behind plain getters and setters. No
 * serialization annotations are present, so any name-based mapper uses the field names as written,
 * such as is_hot and theme_id.
 */
package com.mm.michat.personal.entity;

import java.util.List;

public class TopicListBean {
    private String content;
    private List<DataDTO> data;
    private int errno;

    /**
     * One topic entry. is_hot is a String, not a boolean, so callers compare its text.
     */
    public static class DataDTO{
        private String describe;
        private String image;
        private String is_hot;
        private String name;
        private String theme_id;
        private String tip_msg;

        public String getDescribe() {
            return describe;
        }

        public String getImage() {
            return image;
        }

        public String getIs_hot() {
            return is_hot;
        }

        public String getName() {
            return name;
        }

        public String getTheme_id() {
            return theme_id;
        }

        public String getTip_msg() {
            return tip_msg;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_hot(String is_hot) {
            this.is_hot = is_hot;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTheme_id(String theme_id) {
            this.theme_id = theme_id;
        }

        public void setTip_msg(String tip_msg) {
            this.tip_msg = tip_msg;
        }
    }

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, which stays null until setData is called or a mapper fills
     * it.
     */
    public List<DataDTO> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }
}
