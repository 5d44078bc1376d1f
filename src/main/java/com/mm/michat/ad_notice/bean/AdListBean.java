/*
 * Holds one parsed list response. The top level has a numeric errno and a few string fields, plus
 * a list of entries. Each entry carries many image, URL and label strings, and may hold a nested
 * record with a "from" user and a "to" user. Every field except errno is a String with no defaults
 * or checks. Unset values stay null, and numeric-looking ones such as gift_num or keep_time must
 * be parsed by the caller.
 */
package com.mm.michat.ad_notice.bean;

import java.util.List;

public class AdListBean {
    private String content;
    /**
     * Null until set; callers must check before iterating.
     */
    private List<DataBeanX> data;
    /**
     * The only numeric top-level field; it reads 0 when never set.
     */
    private int errno;
    /**
     * A plain string; each entry also has its own keep_time, separate from this one.
     */
    private String keep_time;
    private String req_interval;

    public String getContent() {
        return content;
    }

    /**
     * Returns the stored list itself, so changes made through it change this bean.
     */
    public List<DataBeanX> getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public String getKeep_time() {
        return keep_time;
    }

    public String getReq_interval() {
        return req_interval;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Stores the given reference as is, so a null here makes getData return null.
     */
    public void setData(List<DataBeanX> data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    public void setKeep_time(String keep_time) {
        this.keep_time = keep_time;
    }

    public void setReq_interval(String req_interval) {
        this.req_interval = req_interval;
    }

    /**
     * One entry in the list. All its fields are strings that start as null, and the nested data
     * object may also be absent.
     */
    public static class DataBeanX {
        private String button_img;
        /**
         * Nested user pair; null when the entry carries none, so check it before reading either
         * user.
         */
        private DataBean data;
        private String exchange_img;
        private String exchange_url;
        private String gift_img;
        /**
         * Kept as a string; parse it before any arithmetic.
         */
        private String gift_num;
        private String icon_img;
        private String img;
        private String jump_url;
        /**
         * Entry-level value, independent of the top-level keep_time in AdListBean.
         */
        private String keep_time;
        private String left_head_icon;
        private String line_img;
        private String middle_img;
        private String middle_url;
        private String name;
        private String right_img;
        private String right_url;
        /**
         * Both type and sub_type are free strings; nothing here limits their values.
         */
        private String sub_type;
        private String title;
        private String title_1;
        private String title_2;
        private String type;
        private String valid_type;

        public String getButton_img() {
            return button_img;
        }

        /**
         * Returns the nested object directly; it may be null.
         */
        public DataBean getData() {
            return data;
        }

        public String getExchange_img() {
            return exchange_img;
        }

        public String getExchange_url() {
            return exchange_url;
        }

        public String getGift_img() {
            return gift_img;
        }

        public String getGift_num() {
            return gift_num;
        }

        public String getIcon_img() {
            return icon_img;
        }

        public String getImg() {
            return img;
        }

        public String getJump_url() {
            return jump_url;
        }

        public String getKeep_time() {
            return keep_time;
        }

        public String getLeft_head_icon() {
            return left_head_icon;
        }

        public String getLine_img() {
            return line_img;
        }

        public String getMiddle_img() {
            return middle_img;
        }

        public String getMiddle_url() {
            return middle_url;
        }

        public String getName() {
            return name;
        }

        public String getRight_img() {
            return right_img;
        }

        public String getRight_url() {
            return right_url;
        }

        public String getSub_type() {
            return sub_type;
        }

        public String getTitle() {
            return title;
        }

        public String getTitle_1() {
            return title_1;
        }

        public String getTitle_2() {
            return title_2;
        }

        public String getType() {
            return type;
        }

        public String getValid_type() {
            return valid_type;
        }

        public void setButton_img(String button_img) {
            this.button_img = button_img;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        public void setExchange_img(String exchange_img) {
            this.exchange_img = exchange_img;
        }

        public void setExchange_url(String exchange_url) {
            this.exchange_url = exchange_url;
        }

        public void setGift_img(String gift_img) {
            this.gift_img = gift_img;
        }

        public void setGift_num(String gift_num) {
            this.gift_num = gift_num;
        }

        public void setIcon_img(String icon_img) {
            this.icon_img = icon_img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setJump_url(String jump_url) {
            this.jump_url = jump_url;
        }

        public void setKeep_time(String keep_time) {
            this.keep_time = keep_time;
        }

        public void setLeft_head_icon(String left_head_icon) {
            this.left_head_icon = left_head_icon;
        }

        public void setLine_img(String line_img) {
            this.line_img = line_img;
        }

        public void setMiddle_img(String middle_img) {
            this.middle_img = middle_img;
        }

        public void setMiddle_url(String middle_url) {
            this.middle_url = middle_url;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRight_img(String right_img) {
            this.right_img = right_img;
        }

        public void setRight_url(String right_url) {
            this.right_url = right_url;
        }

        public void setSub_type(String sub_type) {
            this.sub_type = sub_type;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitle_1(String title_1) {
            this.title_1 = title_1;
        }

        public void setTitle_2(String title_2) {
            this.title_2 = title_2;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setValid_type(String valid_type) {
            this.valid_type = valid_type;
        }

        /**
         * Pairs two user records, "from" and "to"; either one may be null.
         */
        public static class DataBean {
            private FromUserInfoBean from_user_info;
            private ToUserInfoBean to_user_info;

            public FromUserInfoBean getFrom_user_info() {
                return from_user_info;
            }

            public ToUserInfoBean getTo_user_info() {
                return to_user_info;
            }

            public void setFrom_user_info(FromUserInfoBean from_user_info) {
                this.from_user_info = from_user_info;
            }

            public void setTo_user_info(ToUserInfoBean to_user_info) {
                this.to_user_info = to_user_info;
            }

            /**
             * Has the same fields as FromUserInfoBean except icon.
             */
            public static class ToUserInfoBean {
                private String headpho;
                /**
                 * A string, not a boolean; callers compare its text.
                 */
                private String is_follow;
                private String nickname;
                private String room_id;
                private String sex;
                /**
                 * Identifier kept as a string, so no numeric range applies.
                 */
                private String userid;

                public String getHeadpho() {
                    return headpho;
                }

                public String getIs_follow() {
                    return is_follow;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getSex() {
                    return sex;
                }

                public String getUserid() {
                    return userid;
                }

                public void setHeadpho(String headpho) {
                    this.headpho = headpho;
                }

                public void setIs_follow(String is_follow) {
                    this.is_follow = is_follow;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }
            }

            /**
             * Same fields as ToUserInfoBean plus icon.
             */
            public static class FromUserInfoBean {
                private String headpho;
                private String icon;
                /**
                 * A string flag, as in ToUserInfoBean.
                 */
                private String is_follow;
                private String nickname;
                private String room_id;
                private String sex;
                private String userid;

                public String getHeadpho() {
                    return headpho;
                }

                public String getIcon() {
                    return icon;
                }

                public String getIs_follow() {
                    return is_follow;
                }

                public String getNickname() {
                    return nickname;
                }

                public String getRoom_id() {
                    return room_id;
                }

                public String getSex() {
                    return sex;
                }

                public String getUserid() {
                    return userid;
                }

                public void setHeadpho(String headpho) {
                    this.headpho = headpho;
                }

                public void setIcon(String icon) {
                    this.icon = icon;
                }

                public void setIs_follow(String is_follow) {
                    this.is_follow = is_follow;
                }

                public void setNickname(String nickname) {
                    this.nickname = nickname;
                }

                public void setRoom_id(String room_id) {
                    this.room_id = room_id;
                }

                public void setSex(String sex) {
                    this.sex = sex;
                }

                public void setUserid(String userid) {
                    this.userid = userid;
                }
            }
        }
    }
}
