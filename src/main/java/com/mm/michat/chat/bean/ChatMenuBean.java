/*
 * Holds a menu response: a content string, an errno code and a list of menu entries, each with a
 * name, image, tag, integer type and URL. All fields are private and reached only through getters
 * and setters.
 */
package com.mm.michat.chat.bean;

import java.util.List;

public class ChatMenuBean {

    private String content;
    private int errno;
    /**
     * Has no default, so getData returns null until a list is set.
     */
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
     * Static, so entries can be created without an enclosing ChatMenuBean.
     */
    public static class DataBean {

        private String name;
        private String img;
        private String tag;
        private int type;
        private String url;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
