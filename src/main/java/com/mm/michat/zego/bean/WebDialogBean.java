/*
 * Models a payload of a money string and a list of DataBean entries, each describing an item by
 * price, count, image, id and name together with a user's head, name, id, level, number and medal
 * fields, an animation URL, several type codes and lists of MsgList segments and strings. All
 * classes only store values; the getters hand back the very objects held, so changing a returned
 * list changes the bean. Every class here implements Serializable, so an instance serializes as
 * one graph provided the List objects placed in it are serializable implementations.
 */
package com.mm.michat.zego.bean;

import java.io.Serializable;
import java.util.List;

public class WebDialogBean implements Serializable {

    /**
     * Null unless setData is called; callers iterating it must handle both null and an empty list.
     */
    private List<DataBean> data;
    /**
     * A String rather than a number, so no arithmetic or rounding happens here.
     */
    private String money;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * Static nested and Serializable on its own, so entries can be held or serialized apart from a
     * WebDialogBean.
     */
    public static class DataBean implements Serializable {
        /**
         * price is a long and count an int, both 0 when absent; nothing here multiplies them, so
         * any total such as 50 × 3 = 150 is computed by callers, and Java widens count so that
         * price * count is a long.
         */
        private long price;
        private int count;
        private String img;
        private String id;
        private String name;
        private String user_head;
        private String user_name;
        private String svga_url;
        private String user_id;
        private String user_level;
        private String fans_medal_name;

        public String getFans_medal_name() {
            return fans_medal_name;
        }

        public void setFans_medal_name(String fans_medal_name) {
            this.fans_medal_name = fans_medal_name;
        }

        public String getFans_medal_level() {
            return fans_medal_level;
        }

        public void setFans_medal_level(String fans_medal_level) {
            this.fans_medal_level = fans_medal_level;
        }

        /**
         * Declared between accessors, like user_num and is_nice_num below; Java does not care
         * where a field sits in the class body.
         */
        private String fans_medal_level;

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getUser_num() {
            return user_num;
        }

        public void setUser_num(String user_num) {
            this.user_num = user_num;
        }

        private String user_num;

        public int getIs_nice_num() {
            return is_nice_num;
        }

        public void setIs_nice_num(int is_nice_num) {
            this.is_nice_num = is_nice_num;
        }

        /**
         * An int defaulting to 0 when never set, so an absent value and an explicit 0 look the
         * same.
         */
        private int is_nice_num;

        /**
         * MsgList implements Serializable, so a DataBean with a non-empty content list can be
         * Java-serialized.
         */
        private List<MsgList> content;
        private String anim_type;
        /**
         * type is an int here, whereas SvgBean and TempMountsBean store their type as a String, so
         * values cannot be passed across without conversion.
         */
        private int type;
        private String g_type;
        /**
         * Holds Strings only; as with content, serializing needs the List implementation itself to
         * be serializable, for example ArrayList.
         */
        private List<String> pretty_list;
        private String guard_id;
        private String first_punch;
        private String cat_type;
        private int dan_dazzle;
        private int msg_type;

        public String getG_type() {
            return g_type;
        }

        public void setG_type(String g_type) {
            this.g_type = g_type;
        }

        public List<String> getPretty_list() {
            return pretty_list;
        }

        public void setPretty_list(List<String> pretty_list) {
            this.pretty_list = pretty_list;
        }

        public String getCat_type() {
            return cat_type;
        }

        public void setCat_type(String cat_type) {
            this.cat_type = cat_type;
        }

        public String getGuard_id() {
            return guard_id;
        }

        public void setGuard_id(String guard_id) {
            this.guard_id = guard_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getAnim_type() {
            return anim_type;
        }

        public void setAnim_type(String anim_type) {
            this.anim_type = anim_type;
        }

        public int getMsg_type() {
            return msg_type;
        }

        public void setMsg_type(int msg_type) {
            this.msg_type = msg_type;
        }

        public int getDan_dazzle() {
            return dan_dazzle;
        }

        public void setDan_dazzle(int dan_dazzle) {
            this.dan_dazzle = dan_dazzle;
        }

        public String getFirst_punch() {
            return first_punch;
        }

        public void setFirst_punch(String first_punch) {
            this.first_punch = first_punch;
        }

        public long getPrice() {
            return price;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public int getCount() {
            return count;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUser_head() {
            return user_head;
        }

        public void setUser_head(String user_head) {
            this.user_head = user_head;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public void setSvga_url(String svga_url) {
            this.svga_url = svga_url;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<MsgList> getContent() {
            return content;
        }

        public void setContent(List<MsgList> content) {
            this.content = content;
        }


        /**
         * Each segment pairs a url, a vaule string and a color string, all optional and unchecked;
         * the field and accessors keep the spelling vaule, so code reading it must call getVaule.
         */
        public static class MsgList implements Serializable {
            private String url;
            private String vaule;
            private String color;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getVaule() {
                return vaule;
            }

            public void setVaule(String vaule) {
                this.vaule = vaule;
            }

            public String getColor() {
                return color;
            }

            public void setColor(String color) {
                this.color = color;
            }
        }
    }
}
