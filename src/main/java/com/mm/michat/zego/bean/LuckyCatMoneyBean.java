/*
 * Serializable holder that pairs a money string with a list of LuckyCatBean items. Each item is
 * described by an id, name, image, price, count and animation fields. The list field is named
 * data, but it is reached only through getLuckyCatBeanList and setLuckyCatBeanList.
 */
package com.mm.michat.zego.bean;

import java.io.Serializable;
import java.util.List;

public class LuckyCatMoneyBean implements Serializable{

    private List<LuckyCatBean> data;

    private String money;

    public List<LuckyCatBean> getLuckyCatBeanList() {
        return data;
    }

    public String getMoney() {
        return money;
    }

    public void setLuckyCatBeanList(List<LuckyCatBean> ls) {
        data = ls;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    /**
     * An inner class, not a static one. Every LuckyCatBean keeps a hidden reference to a
     * LuckyCatMoneyBean and must be created as outer.new LuckyCatBean(). Serializing one also
     * serializes that outer object together with its whole list.
     */
    public class LuckyCatBean  implements Serializable{

        private String cat_type;
        private String id;
        private String img;
        private String name;
        /**
         * price is a long and count an int, while money on the outer class is a String. A total
         * such as price 50 times count 3 = 150 must therefore be converted before it can be
         * compared with money.
         */
        private long price;
        private String anim_type;
        private int count;
        private String svga_url;
        private String g_type;

        public String getAnim_type() {
            return anim_type;
        }

        public String getCat_type() {
            return cat_type;
        }

        public int getCount() {
            return count;
        }

        public String getG_type() {
            return g_type;
        }

        public String getId() {
            return id;
        }

        public String getImg() {
            return img;
        }

        public String getName() {
            return name;
        }

        public long getPrice() {
            return price;
        }

        public String getSvga_url() {
            return svga_url;
        }

        public void setAnim_type(String anim_type) {
            this.anim_type = anim_type;
        }

        public void setCat_type(String cat_type) {
            this.cat_type = cat_type;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setG_type(String g_type) {
            this.g_type = g_type;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPrice(long price) {
            this.price = price;
        }

        public void setSvga_url(String svga_url) {
            this.svga_url = svga_url;
        }
    }



}
