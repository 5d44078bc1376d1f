/*
 * Holds a ranking response made of content and rule strings, a nullable Integer errno and
 * receice_time, a list of DataBean rows, and one MyRankingBean. MyRankingBean carries the anchor
 * fields plus promote_score, ranking and score. Each DataBean row pairs anchor fields with user
 * fields. All numbers are boxed Integers, so any of them may be null, and unboxing an unset one,
 * as in int r = getRanking(), throws NullPointerException. The accessors store and return
 * references with no copying or checks.
 */
package com.mm.michat.zego.bean;

import java.util.List;

public class HourHostBean {

    private String content;
    /**
     * Boxed, so null means the value was never set. Null-check it before comparing, because errno
     * == 0 unboxes the value and throws NullPointerException when it is null.
     */
    private Integer errno;
    private MyRankingBean my_ranking;
    private Integer receice_time;
    private String rule;
    /**
     * getData returns this same list, so adding or removing rows through it changes this object.
     */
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

    public MyRankingBean getMy_ranking() {
        return my_ranking;
    }

    public Integer getReceice_time() {
        return receice_time;
    }

    public String getRule() {
        return rule;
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

    public void setMy_ranking(MyRankingBean my_ranking) {
        this.my_ranking = my_ranking;
    }

    public void setReceice_time(Integer receice_time) {
        this.receice_time = receice_time;
    }

    public void setRule(String rule) {
        this.rule = rule;
    }

    /**
     * Declared static, so it can be built without an HourHostBean instance.
     */
    public static class MyRankingBean {

        private String anchor_headpho;
        private String anchor_nickname;
        private String anchor_sex;
        /**
         * This is an Integer here but a String in DataBean.anchor_userid. Matching a MyRankingBean
         * to a row therefore needs a conversion; for example, String.valueOf(1001) equals "1001".
         */
        private Integer anchor_userid;
        private Integer is_living;
        /**
         * Kept as a String while score and ranking are Integers, so it cannot be compared
         * numerically without parsing.
         */
        private String promote_score;
        private Integer ranking;
        private Integer score;

        public String getAnchor_headpho() {
            return anchor_headpho;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_sex() {
            return anchor_sex;
        }

        public Integer getAnchor_userid() {
            return anchor_userid;
        }

        public Integer getIs_living() {
            return is_living;
        }

        public String getPromote_score() {
            return promote_score;
        }

        public Integer getRanking() {
            return ranking;
        }

        public Integer getScore() {
            return score;
        }

        public void setAnchor_headpho(String anchor_headpho) {
            this.anchor_headpho = anchor_headpho;
        }

        public void setAnchor_nickname(String anchor_nickname) {
            this.anchor_nickname = anchor_nickname;
        }

        public void setAnchor_sex(String anchor_sex) {
            this.anchor_sex = anchor_sex;
        }

        public void setAnchor_userid(Integer anchor_userid) {
            this.anchor_userid = anchor_userid;
        }

        public void setIs_living(Integer is_living) {
            this.is_living = is_living;
        }

        public void setPromote_score(String promote_score) {
            this.promote_score = promote_score;
        }

        public void setRanking(Integer ranking) {
            this.ranking = ranking;
        }

        public void setScore(Integer score) {
            this.score = score;
        }
    }

    /**
     * One entry of the data list. Unlike MyRankingBean, it also carries user_ fields and has no
     * promote_score.
     */
    public static class DataBean {

        private String anchor_headpho;
        private String anchor_nickname;
        private String anchor_sex;
        private String anchor_userid;
        private Integer is_living;
        private Integer ranking;
        private Integer score;
        private String user_headpho;
        /**
         * All user_ fields, including user_id, are strings.
         */
        private String user_id;
        private String user_nickname;
        private String user_sex;

        public String getAnchor_headpho() {
            return anchor_headpho;
        }

        public String getAnchor_nickname() {
            return anchor_nickname;
        }

        public String getAnchor_sex() {
            return anchor_sex;
        }

        public String getAnchor_userid() {
            return anchor_userid;
        }

        public Integer getIs_living() {
            return is_living;
        }

        public Integer getRanking() {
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

        public void setAnchor_headpho(String anchor_headpho) {
            this.anchor_headpho = anchor_headpho;
        }

        public void setAnchor_nickname(String anchor_nickname) {
            this.anchor_nickname = anchor_nickname;
        }

        public void setAnchor_sex(String anchor_sex) {
            this.anchor_sex = anchor_sex;
        }

        public void setAnchor_userid(String anchor_userid) {
            this.anchor_userid = anchor_userid;
        }

        public void setIs_living(Integer is_living) {
            this.is_living = is_living;
        }

        public void setRanking(Integer ranking) {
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
