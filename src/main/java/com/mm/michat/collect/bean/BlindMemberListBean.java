/*
 * Holds a room's member snapshot: three BlindDateBean slots for anchor, man and woman, one rank
 * list of strings per slot, a list of DataBean members, several integer counters, and content and
 * errno. Each accessor stores or returns its field directly, so lists are shared with the caller
 * and unset slots are null. SingleData and LoveRankData each wrap a single headpho string.
 */
package com.mm.michat.collect.bean;

import java.util.List;

/**
 * @Description 相亲成员列表
 */

public class BlindMemberListBean {

    /**
     * The anchor, man and woman slots share the BlindDateBean shape; any of them is null when not
     * filled, so callers reading its fields must check first.
     */
    private BlindDateBean anchor;
    /**
     * Counters such as anchor_friend, apply_num, bachelor_num and the two guests_friend values are
     * plain ints and read 0 when absent.
     */
    private int anchor_friend;
    /**
     * Rank lists and user_data hold bare strings rather than typed members, unlike the data list
     * of DataBean.
     */
    private List<String> anchor_ranklist;
    private int apply_num;
    private int bachelor_num;
    private String content;
    private int errno;
    private int female_guests_friend;
    /**
     * The man slot and man_ranklist, like woman and woman_ranklist, are set independently; nothing
     * ties a rank list to a filled slot.
     */
    private BlindDateBean man;
    private List<String> man_ranklist;
    private int male_guests_friend;
    /**
     * Kept as a separate count, not derived from the size of data or user_data, so it may differ
     * from either list's length.
     */
    private int total_online_member;
    private List<String> user_data;
    private BlindDateBean woman;
    private List<String> woman_ranklist;
    /**
     * Member entries typed by the nested DataBean; getData() returns this reference, so edits
     * through it alter the bean.
     */
    private List<DataBean> data;

    public BlindDateBean getAnchor() {
        return anchor;
    }

    public int getAnchor_friend() {
        return anchor_friend;
    }

    public List<String> getAnchor_ranklist() {
        return anchor_ranklist;
    }

    public int getApply_num() {
        return apply_num;
    }

    public int getBachelor_num() {
        return bachelor_num;
    }

    public String getContent() {
        return content;
    }

    public List<DataBean> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public int getFemale_guests_friend() {
        return female_guests_friend;
    }

    public int getMale_guests_friend() {
        return male_guests_friend;
    }

    public BlindDateBean getMan() {
        return man;
    }

    public List<String> getMan_ranklist() {
        return man_ranklist;
    }

    public int getTotal_online_member() {
        return total_online_member;
    }

    public List<String> getUser_data() {
        return user_data;
    }

    public BlindDateBean getWoman() {
        return woman;
    }

    public List<String> getWoman_ranklist() {
        return woman_ranklist;
    }

    public void setAnchor(BlindDateBean anchor) {
        this.anchor = anchor;
    }

    public void setAnchor_friend(int anchor_friend) {
        this.anchor_friend = anchor_friend;
    }

    public void setAnchor_ranklist(List<String> anchor_ranklist) {
        this.anchor_ranklist = anchor_ranklist;
    }

    public void setApply_num(int apply_num) {
        this.apply_num = apply_num;
    }

    public void setBachelor_num(int bachelor_num) {
        this.bachelor_num = bachelor_num;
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

    public void setFemale_guests_friend(int female_guests_friend) {
        this.female_guests_friend = female_guests_friend;
    }

    public void setMale_guests_friend(int male_guests_friend) {
        this.male_guests_friend = male_guests_friend;
    }

    public void setMan(BlindDateBean man) {
        this.man = man;
    }

    public void setMan_ranklist(List<String> man_ranklist) {
        this.man_ranklist = man_ranklist;
    }

    public void setTotal_online_member(int total_online_member) {
        this.total_online_member = total_online_member;
    }

    public void setUser_data(List<String> user_data) {
        this.user_data = user_data;
    }

    public void setWoman(BlindDateBean woman) {
        this.woman = woman;
    }

    public void setWoman_ranklist(List<String> woman_ranklist) {
        this.woman_ranklist = woman_ranklist;
    }

    /**
     * Profile for one seat. Age and height are strings, so numeric comparison needs parsing by the
     * caller, and streamid sits beside userid for the same person.
     */
    public static class BlindDateBean {

        private String age;
        private String area;
        private String headpho;
        private String height;
        private String nickname;
        private String streamid;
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

        public String getStreamid() {
            return streamid;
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

        public void setStreamid(String streamid) {
            this.streamid = streamid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }

    /**
     * Holds only a headpho string with plain accessors.
     */
    public static class SingleData {
        private String headpho;

        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

    }

    /**
     * Same single headpho field as SingleData, but the two are separate types, so one cannot be
     * passed where the other is expected.
     */
    public static class LoveRankData {
        private String headpho;

        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

    }

    /**
     * Member profile entry; unlike BlindDateBean it carries sex and signature and lacks area,
     * height and streamid.
     */
    public static class DataBean {

        private String age;
        private String headpho;
        private String nickname;
        private String sex;
        private String signature;
        private String userid;
        /**
         * 动态mask链接地址
         */
        public String pretty_mask_url;

        public String getAge() {
            return age;
        }

        public String getHeadpho() {
            return headpho;
        }

        public String getNickname() {
            return nickname;
        }

        /**
         * pretty_mask_url is public, so this getter and setPretty_mask_url are not the only way to
         * reach it.
         */
        public String getPretty_mask_url() {
            return pretty_mask_url;
        }

        public String getSex() {
            return sex;
        }

        public String getSignature() {
            return signature;
        }

        public String getUserid() {
            return userid;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setPretty_mask_url(String pretty_mask_url) {
            this.pretty_mask_url = pretty_mask_url;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }
    }
}
