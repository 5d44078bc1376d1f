/*
 * Holds a label response made of content, a nullable Integer errno, and a TypeBean that groups
 * DataBean entries into two lists, img and img_text. Each DataBean describes one label with color,
 * image, text, type, an isShow string and two float ratios. All three types are Serializable.
 * Every field they hold is a String, float, Integer or List of DataBean, so serialization depends
 * only on the List implementations used.
 */
package com.mm.michat.zego.bean;

import java.io.Serializable;
import java.util.List;

public class LiveLabelBean implements Serializable {

    private String content;
    private TypeBean data;
    private Integer errno;

    public String getContent() {
        return content;
    }

    public TypeBean getData() {
        return data;
    }

    public Integer getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(TypeBean data) {
        this.data = data;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    /**
     * Both lists hold the same DataBean type. Which list an entry sits in is the only grouping
     * shown.
     */
    public static class TypeBean implements Serializable {

        private List<DataBean> img;
        private List<DataBean> img_text;

        public List<DataBean> getImg() {
            return img;
        }

        public List<DataBean> getImg_text() {
            return img_text;
        }

        public void setImg(List<DataBean> img) {
            this.img = img;
        }

        public void setImg_text(List<DataBean> img_text) {
            this.img_text = img_text;
        }

    }

    public static class DataBean implements Serializable {

        /**
         * These four fields are public and can be set directly. isShow and the two ratios are
         * reachable only through the accessors.
         */
        public String color;
        public String image;
        public String text;
        public String type;
        private String isShow;
        /**
         * Floats default to 0.0f when unset, so any size computed as a ratio times a width comes
         * out as 0; for example, 0.0f * 300 = 0.
         */
        private float heightRatio;
        private float widthRatio;

        public String getColor() {
            return color;
        }

        public float getHeightRatio() {
            return heightRatio;
        }

        public String getImage() {
            return image;
        }

        public String getIsShow() {
            return isShow;
        }

        public String getText() {
            return text;
        }

        public String getType() {
            return type;
        }

        public float getWidthRatio() {
            return widthRatio;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setHeightRatio(float heightRatio) {
            this.heightRatio = heightRatio;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIsShow(String isShow) {
            this.isShow = isShow;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setWidthRatio(float widthRatio) {
            this.widthRatio = widthRatio;
        }

    }
}
