/*
 * Holds a failure response: an errno code, a content string, and a nested DataDTO describing a
 * dialog with a title, content, left and right button texts, and a jump URL. The top-level content
 * and DataDTO.content are separate fields. Nothing is checked, so data may be null and errno reads
 * 0 when unset.
 */
package com.mm.michat.chat.bean;

public class SpeedDatingFailBean {

    private int errno;
    private String content;
    private DataDTO data;

    public int getErrno() {
        return errno;
    }

    public String getContent() {
        return content;
    }

    public DataDTO getData() {
        return data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * Button labels are plain strings, and no field here says which button leads to jump_url.
     */
    public static class DataDTO {

        private String title;
        private String content;
        private String left_btn;
        private String right_btn;
        private String jump_url;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getLeft_btn() {
            return left_btn;
        }

        public String getRight_btn() {
            return right_btn;
        }

        public String getJump_url() {
            return jump_url;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLeft_btn(String left_btn) {
            this.left_btn = left_btn;
        }

        public void setRight_btn(String right_btn) {
            this.right_btn = right_btn;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }
    }
}
