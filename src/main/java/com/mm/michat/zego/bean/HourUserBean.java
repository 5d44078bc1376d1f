/*
 * Holds a user ranking response made of content, a nullable Integer errno and receice_time, and a
 * list of DataBean rows. Each row has a ranking, a score and user fields. It has the same shape as
 * HourHostBean without rule, my_ranking and the anchor fields, and its accessors likewise add no
 * logic.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class HourUserBean {

    private String content;
    private Integer errno;
    private Integer receice_time;
    private List<DataBean> data;

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public Integer getErrno() {
        return errno;
    }

    public Integer getReceice_time() {
        return receice_time;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public void setErrno(Integer errno) {
        this.errno = errno;
    }

    public void setReceice_time(Integer receice_time) {
        this.receice_time = receice_time;
    }

    public static class DataBean {

        /**
         * A String here, while score is an Integer and HourHostBean rows keep ranking as an
         * Integer. Sorting by this value needs parsing, because as text "10" sorts before "9".
         */
        private String ranking;
        /**
         * Boxed, so an unset score is null and unboxing it throws NullPointerException.
         */
        private Integer score;
        private String user_headpho;
        private String user_id;
        private String user_nickname;
        private String user_sex;

        public String getRanking() {
            return ranking;
        }

        public Integer getScore() {
            return score;
        }

        public String getUser_headpho() {
            return user_headpho;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_nickname() {
            return user_nickname;
        }

        public String getUser_sex() {
            return user_sex;
        }

        public void setRanking(String ranking) {
            this.ranking = ranking;
        }

        public void setScore(Integer score) {
            this.score = score;
        }

        public void setUser_headpho(String user_headpho) {
            this.user_headpho = user_headpho;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public void setUser_nickname(String user_nickname) {
            this.user_nickname = user_nickname;
        }

        public void setUser_sex(String user_sex) {
            this.user_sex = user_sex;
        }
    }
}
