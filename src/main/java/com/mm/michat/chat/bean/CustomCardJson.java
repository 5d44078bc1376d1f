/*
 * Describes a business-card custom message: a user action, an action parameter and a nested
 * CustomInfo with the card's profile details. UserAction and ActionParam are private with no
 * accessors, so outside code sees them only through toString, while customInfo is public.
 */
package com.mm.michat.chat.bean;

/**
 * 文件描述:自定义消息格式
 * // 名片
 */
public class CustomCardJson{
    // 名片
    private String UserAction;
    private String ActionParam;
    /**
     * Stays null until assigned, and toString then prints it as null.
     */
    public CustomCardJson.CustomInfo customInfo;

    /**
     * An inner, non-static class, so creating one with new needs an enclosing CustomCardJson
     * instance.
     */
    public class CustomInfo {
        private String url;
        private String age;
        private String sex;
        private String auth;
        private String userid;

        private String title;
        private String bhw;
        private String height;
        /**
         * Every profile value, height and age included, is kept as a string.
         */
        private String desrc;

        public String getAge() {
            return age;
        }

        public String getAuth() {
            return auth;
        }

        public String getBhw() {
            return bhw;
        }

        public String getDesrc() {
            return desrc;
        }

        public String getHeight() {
            return height;
        }

        public String getSex() {
            return sex;
        }

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }

        public String getUserid() {
            return userid;
        }

        public void setAge(String age) {
            this.age = age;
        }

        public void setAuth(String auth) {
            this.auth = auth;
        }

        public void setBhw(String bhw) {
            this.bhw = bhw;
        }

        public void setDesrc(String desrc) {
            this.desrc = desrc;
        }

        public void setHeight(String height) {
            this.height = height;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }


        @Override
        public String toString() {
            // Produces one bracketed line of name = value pairs, and a null field prints as null.
            return "CustomInfo:[url = "+url+",age = "+age+",sex="+sex+",auth = "+auth+",userid = "+userid+", title = "+title+", age = "+age+", bhw = "+bhw+", height = "+height+", desrc = "+desrc+"]";
        }
    }
    @Override
    public String toString() {
        // Includes customInfo through its own toString.
        return "CustomCardJson:[UserAction = "+UserAction+", ActionParam = "+ActionParam+", customInfo = "+customInfo+"]";
    }
}
