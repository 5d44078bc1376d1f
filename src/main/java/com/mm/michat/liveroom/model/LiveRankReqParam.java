/*
 * Models a ranking response: an error number, paging counts, the ranking's time type, anchor and
 * room identifiers, a summed amount, a user count, a text content field, one MyRankingBean and a
 * list of DataBean rows. Every field is private and reachable only through a getter and setter
 * that read or assign it unchanged, with no validation. The two nested classes are static, so they
 * can be created without an outer instance, unlike the inner classes of
 * LiveOnlineMemberEntityReqParam.
 */
package com.mm.michat.liveroom.model;

import java.util.List;

public class LiveRankReqParam {

    /**
     * errno, total_num and page_num are ints, so an unset value reads as 0 and cannot be told
     * apart from an explicit 0.
     */
    private int errno;
    private int total_num;
    private int page_num;
    /**
     * timetype and datatype are Strings with no defaults, and nothing in this class checks what
     * values they hold.
     */
    private String timetype;
    private String anchor;
    private String room_id;
    private String datatype;
    /**
     * sum_money is a String while the score fields below are ints. Arithmetic on it needs parsing
     * first, and a non-numeric value only fails at that point.
     */
    private String sum_money;
    private String user_num;
    private String content;
    /**
     * A single entry, kept apart from the data list and built from a different type. It starts
     * null, so callers must check it before use.
     */
    private MyRankingBean my_ranking;
    /**
     * Starts null and stays null until setData runs. getData returns the stored list reference
     * itself, so changes made through it are seen here.
     */
    private List<DataBean> data;

    public int getErrno() {
        return errno;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public int getTotal_num() {
        return total_num;
    }

    public void setTotal_num(int total_num) {
        this.total_num = total_num;
    }

    public int getPage_num() {
        return page_num;
    }

    public void setPage_num(int page_num) {
        this.page_num = page_num;
    }

    public String getTimetype() {
        return timetype;
    }

    public void setTimetype(String timetype) {
        this.timetype = timetype;
    }

    public String getAnchor() {
        return anchor;
    }

    public void setAnchor(String anchor) {
        this.anchor = anchor;
    }

    public String getRoom_id() {
        return room_id;
    }

    public void setRoom_id(String room_id) {
        this.room_id = room_id;
    }

    public String getDatatype() {
        return datatype;
    }

    public void setDatatype(String datatype) {
        this.datatype = datatype;
    }

    public String getSum_money() {
        return sum_money;
    }

    public void setSum_money(String sum_money) {
        this.sum_money = sum_money;
    }

    public String getUser_num() {
        return user_num;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public MyRankingBean getMy_ranking() {
        return my_ranking;
    }

    public void setMy_ranking(MyRankingBean my_ranking) {
        this.my_ranking = my_ranking;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike DataBean, it carries promote_jifen, promote_num and is_show, and lacks userid,
     * usernum, follow state, color levels and pretty_list, so one row type cannot stand in for the
     * other.
     */
    public static class MyRankingBean {

        /**
         * The promote_* ints default to 0, like every other int here.
         */
        private int promote_jifen;
        private int jifen;
        private String sex;
        private String nickname;
        private String headpho;
        private int ranking;
        private String age;
        /**
         * is_show is a String flag, not a boolean, so callers compare its text.
         */
        private String is_show;
        private int num;
        private int promote_num;
        private String pretty_mask_url;

        public int getPromote_jifen() {
            return promote_jifen;
        }

        public void setPromote_jifen(int promote_jifen) {
            this.promote_jifen = promote_jifen;
        }

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getIs_show() {
            return is_show;
        }

        public void setIs_show(String is_show) {
            this.is_show = is_show;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getPromote_num() {
            return promote_num;
        }

        public void setPromote_num(int promote_num) {
            this.promote_num = promote_num;
        }

        public String getPretty_mask_url() {
            return pretty_mask_url;
        }

        public void setPretty_mask_url(String pretty_mask_url) {
            this.pretty_mask_url = pretty_mask_url;
        }
    }

    /**
     * One row of the data list. ranking, jifen and num are ints, while the color-level counts and
     * age are Strings.
     */
    public static class DataBean {

        private int jifen;
        private String sex;
        private String nickname;
        private String signature;
        private int num;
        private int ranking;
        private String userid;
        private String headpho;
        private String is_follow;
        /**
         * relatedid is stored and returned as-is, and nothing here ties it to userid.
         */
        private String relatedid;
        /**
         * blue, purple and yellow are Strings with no default, so a missing level reads as null
         * rather than 0.
         */
        private String blue;
        private String purple;
        private String age;
        private String usernum;
        private String pretty_mask_url;
        private String yellow;
        /**
         * Starts null. setPretty_list keeps the given reference, so the caller and this object
         * share one list.
         */
        private List<String> pretty_list;

        public int getJifen() {
            return jifen;
        }

        public void setJifen(int jifen) {
            this.jifen = jifen;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignature() {
            return signature;
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getRanking() {
            return ranking;
        }

        public void setRanking(int ranking) {
            this.ranking = ranking;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public String getHeadpho() {
            return headpho;
        }

        public void setHeadpho(String headpho) {
            this.headpho = headpho;
        }

        public String getIs_follow() {
            return is_follow;
        }

        public void setIs_follow(String is_follow) {
            this.is_follow = is_follow;
        }

        public String getRelatedid() {
            return relatedid;
        }

        public void setRelatedid(String relatedid) {
            this.relatedid = relatedid;
        }

        public String getBlue() {
            return blue;
        }

        public void setBlue(String blue) {
            this.blue = blue;
        }

        public String getPurple() {
            return purple;
        }

        public void setPurple(String purple) {
            this.purple = purple;
        }

        public String getAge() {
            return age;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public String getUsernum() {
            return usernum;
        }

        public void setUsernum(String usernum) {
            this.usernum = usernum;
        }

        public String getPretty_mask_url() {
            return pretty_mask_url;
        }

        public void setPretty_mask_url(String pretty_mask_url) {
            this.pretty_mask_url = pretty_mask_url;
        }

        public String getYellow() {
            return yellow;
        }

        public void setYellow(String yellow) {
            this.yellow = yellow;
        }

        public List<String> getPretty_list() {
            return pretty_list;
        }

        public void setPretty_list(List<String> pretty_list) {
            this.pretty_list = pretty_list;
        }
    }
}
