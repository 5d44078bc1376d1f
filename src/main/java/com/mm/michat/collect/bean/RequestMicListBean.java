/*
 * Carries a mic request list response: errno and content, two int counters num and other_num, and
 * a list of DataBean entries with string profile fields such as area, age, height and signature.
 */
package com.mm.michat.collect.bean;

import java.util.List;

public class RequestMicListBean {

    private int errno;
    private String content;
    /**
     * num and other_num are set independently of data, so nothing here keeps either count equal to
     * the list size; both read 0 until set.
     */
    private int num;
    private int other_num;
    /**
     * Null until setData is called; getData returns that same list object rather than a copy.
     */
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public int getNum() {
        return num;
    }

    public int getOther_num() {
        return other_num;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setOther_num(int other_num) {
        this.other_num = other_num;
    }

    /**
     * Each entry field is a String, so age and height come back as text and read null when never
     * set.
     */
    public static class DataBean {

        private String area;
        private String age;
        private String userId;
        private String nickName;
        private String sex;
        private String headpho;
        private String height;
        private String signature;

        public String getAge() {
            return age;
        }

        public String getArea() {
            return area;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getHeight() {
            return height;
        }

        public String getNickName() {
            return nickName;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getUserId() {
            return userId;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setNickName(String nickName) {
            this.nickName = nickName;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }
    }
}
