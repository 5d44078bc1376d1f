/*
 * Models a guard-detail reply: errno and content sit around a DataBean that holds the current
 * user's own entry (mydata) plus two lists, offline and online. OfflineBean and OnlineBean declare
 * the same ten fields. MyDataBean shares most of those fields but has no name, and adds button,
 * hit and myguard. Every class only stores values, and each getter or setter touches one field
 * with no checks, so ids, times and counts stay as strings.
 */
package com.mm.michat.zego.model;

import java.util.List;

public class LiveGuardDetailEntity {

    /**
     * Status fields beside data; nothing here reads errno before data is returned.
     */
    private String content;
    private DataBean data;
    private int errno;

    public String getContent() {
        return content;
    }

    public DataBean getData() {
        return data;
    }

    public int getErrno() {
        return errno;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setErrno(int errno) {
        this.errno = errno;
    }

    /**
     * Groups one single entry and two lists. Any of the three can be null if never set, and the
     * list getters return the stored lists themselves, not copies.
     */
    public static class DataBean {

        /**
         * The current user's own record, a separate type from the list entries.
         */
        private MyDataBean mydata;
        /**
         * The offline and online lists use two distinct classes with identical fields, so a helper
         * written for one does not accept the other without conversion.
         */
        private List<OfflineBean> offline;
        private List<OnlineBean> online;

        public MyDataBean getMydata() {
            return mydata;
        }

        public List<OfflineBean> getOffline() {
            return offline;
        }

        public List<OnlineBean> getOnline() {
            return online;
        }

        public void setMydata(MyDataBean mydata) {
            this.mydata = mydata;
        }

        public void setOffline(List<OfflineBean> offline) {
            this.offline = offline;
        }

        public void setOnline(List<OnlineBean> online) {
            this.online = online;
        }

        /**
         * The current user's record: the shared guard fields plus button, hit and myguard, without
         * name.
         */
        public static class MyDataBean {

            private String beguard_user_id;
            /**
             * Stored as plain strings; this class does no parsing or checking.
             */
            private String button;
            private String crt_time;
            private String headpho;
            private String hit;
            private String id;
            /**
             * The only int in these guard records; it reads 0 when not set.
             */
            private int myguard;
            private String product_id;
            /**
             * Typed as Object, so it can hold any value. Callers must check its runtime type
             * before casting.
             */
            private Object propertyvalue;
            /**
             * A count kept as a string; parse it before doing arithmetic.
             */
            private String purple_give_num;
            private String user_id;
            /**
             * Like crt_time, kept as an unparsed string, so this class fixes no date or time
             * format.
             */
            private String validity;

            public String getBeguard_user_id() {
                return beguard_user_id;
            }

            public String getButton() {
                return button;
            }

            public String getCrt_time() {
                return crt_time;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getHit() {
                return hit;
            }

            public String getId() {
                return id;
            }

            public int getMyguard() {
                return myguard;
            }

            public String getProduct_id() {
                return product_id;
            }

            public Object getPropertyvalue() {
                return propertyvalue;
            }

            public String getPurple_give_num() {
                return purple_give_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getValidity() {
                return validity;
            }

            public void setBeguard_user_id(String beguard_user_id) {
                this.beguard_user_id = beguard_user_id;
            }

            public void setButton(String button) {
                this.button = button;
            }

            public void setCrt_time(String crt_time) {
                this.crt_time = crt_time;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setHit(String hit) {
                this.hit = hit;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setMyguard(int myguard) {
                this.myguard = myguard;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setPropertyvalue(Object propertyvalue) {
                this.propertyvalue = propertyvalue;
            }

            public void setPurple_give_num(String purple_give_num) {
                this.purple_give_num = purple_give_num;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }
        }

        /**
         * One entry of the offline list. Its fields match OnlineBean one for one.
         */
        public static class OfflineBean {

            private String beguard_user_id;
            private String crt_time;
            private String headpho;
            private String id;
            private String name;
            private String product_id;
            /**
             * Typed as Object, as in the other guard records; check its runtime type before use.
             */
            private Object propertyvalue;
            /**
             * A count stored as a string, like the same field in MyDataBean.
             */
            private String purple_give_num;
            private String user_id;
            private String validity;

            public String getBeguard_user_id() {
                return beguard_user_id;
            }

            public String getCrt_time() {
                return crt_time;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProduct_id() {
                return product_id;
            }

            public Object getPropertyvalue() {
                return propertyvalue;
            }

            public String getPurple_give_num() {
                return purple_give_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getValidity() {
                return validity;
            }

            public void setBeguard_user_id(String beguard_user_id) {
                this.beguard_user_id = beguard_user_id;
            }

            public void setCrt_time(String crt_time) {
                this.crt_time = crt_time;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setPropertyvalue(Object propertyvalue) {
                this.propertyvalue = propertyvalue;
            }

            public void setPurple_give_num(String purple_give_num) {
                this.purple_give_num = purple_give_num;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }
        }

        /**
         * One entry of the online list, with the same fields as OfflineBean but a separate type.
         */
        public static class OnlineBean {

            private String beguard_user_id;
            private String crt_time;
            private String headpho;
            private String id;
            private String name;
            private String product_id;
            /**
             * Typed as Object; no shape is enforced here.
             */
            private Object propertyvalue;
            private String purple_give_num;
            private String user_id;
            /**
             * Like crt_time, stored as raw text with no format check.
             */
            private String validity;

            public String getBeguard_user_id() {
                return beguard_user_id;
            }

            public String getCrt_time() {
                return crt_time;
            }

            public String getHeadpho() {
                return headpho;
            }

            public String getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public String getProduct_id() {
                return product_id;
            }

            public Object getPropertyvalue() {
                return propertyvalue;
            }

            public String getPurple_give_num() {
                return purple_give_num;
            }

            public String getUser_id() {
                return user_id;
            }

            public String getValidity() {
                return validity;
            }

            public void setBeguard_user_id(String beguard_user_id) {
                this.beguard_user_id = beguard_user_id;
            }

            public void setCrt_time(String crt_time) {
                this.crt_time = crt_time;
            }

            public void setHeadpho(String headpho) {
                this.headpho = headpho;
            }

            public void setId(String id) {
                this.id = id;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setProduct_id(String product_id) {
                this.product_id = product_id;
            }

            public void setPropertyvalue(Object propertyvalue) {
                this.propertyvalue = propertyvalue;
            }

            public void setPurple_give_num(String purple_give_num) {
                this.purple_give_num = purple_give_num;
            }

            public void setUser_id(String user_id) {
                this.user_id = user_id;
            }

            public void setValidity(String validity) {
                this.validity = validity;
            }
        }
    }
}
