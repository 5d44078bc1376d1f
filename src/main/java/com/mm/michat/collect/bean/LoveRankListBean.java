/*
 * Holds a ranking reply: content, errno, a top-level score_num and a list of DataBean entries,
 * each with profile fields and its own score. Accessors store and return fields directly, so
 * getData() hands back the same list the bean holds, or null if it was never set.
 */
package com.mm.michat.collect.bean;

import java.util.List;

/**
 * @Description  情侣排行榜
 */

public class LoveRankListBean {

    private String content;
    private int errno;
    /**
     * An int, while each entry's score is a string, so comparing the two requires parsing the
     * entry's value first.
     */
    private int score_num;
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

    public int getScore_num() {
        return score_num;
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

    public void setScore_num(int score_num) {
        this.score_num = score_num;
    }

    /**
     * One ranked person's entry; list order is whatever was set, since nothing here sorts by
     * score.
     */
    public static class DataBean {

        private String age;
        private String area;
        private String headpho;
        private String height;
        private String nickname;
        /**
         * Stored as a string, so sorting entries by it as text would place "9" after "10"; parse
         * before comparing numerically.
         */
        private String score;
        private String sex;
        /**
         * user_num and userid are two distinct fields kept side by side; neither is derived from
         * the other.
         */
        private String user_num;
        private String userid;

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

        public String getNickname() {
            return nickname;
        }

        public String getScore() {
            return score;
        }

        public String getSex() {
            return sex;
        }

        public String getUser_num() {
            return user_num;
        }

        public String getUserid() {
            return userid;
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

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
