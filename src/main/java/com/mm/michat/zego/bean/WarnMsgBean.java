/*
 * Holds a warning message as an id, an Ext string and a nested TextBean whose strings give the
 * text and colors of a title, a description and a button, plus a second user-prefixed set of the
 * same items and a show_user value. Both classes only store and return what they are given; none
 * of the values is parsed, checked or combined here. Unlike SvgBean, TempMountsBean and
 * WebDialogBean, neither class implements Serializable, so Java serialization of an instance
 * throws NotSerializableException.
 */
package com.mm.michat.zego.bean;

public class WarnMsgBean {

    /**
     * Null until setText is called, so callers must check it before reading any TextBean field.
     */
    private TextBean text;
    private String id;
    /**
     * The field name starts with a capital letter, unlike every other field here, while its
     * accessors are still getExt and setExt.
     */
    private String Ext;

    public TextBean getText() {
        return text;
    }

    public void setText(TextBean text) {
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getExt() {
        return Ext;
    }

    public void setExt(String Ext) {
        this.Ext = Ext;
    }

    /**
     * Static nested class, so an instance can be created and held without any enclosing
     * WarnMsgBean.
     */
    public static class TextBean {

        /**
         * Fifteen independent Strings; the seven plain ones (title, describe, button and their
         * colors, including buttonbackgroundcolor) mirror the seven user-prefixed ones, and no
         * code here keeps the two sets, or a text and its color, consistent.
         */
        private String titlecolor;
        private String title;
        private String button;
        private String describecolor;
        private String describe;
        private String buttoncolor;
        private String buttonbackgroundcolor;
        private String userbutton;
        private String userbuttonbackgroundcolor;
        private String userbuttoncolor;
        private String usertitle;
        private String usertitlecolor;
        /**
         * Stored as a String, not a boolean, so it is not limited to two values and is never
         * interpreted here.
         */
        private String show_user;
        private String userdescribecolor;
        private String userdescribe;

        public String getTitlecolor() {
            return titlecolor;
        }

        public void setTitlecolor(String titlecolor) {
            this.titlecolor = titlecolor;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getButton() {
            return button;
        }

        public void setButton(String button) {
            this.button = button;
        }

        public String getDescribecolor() {
            return describecolor;
        }

        public void setDescribecolor(String describecolor) {
            this.describecolor = describecolor;
        }

        public String getDescribe() {
            return describe;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public String getButtoncolor() {
            return buttoncolor;
        }

        public void setButtoncolor(String buttoncolor) {
            this.buttoncolor = buttoncolor;
        }

        public String getButtonbackgroundcolor() {
            return buttonbackgroundcolor;
        }

        public void setButtonbackgroundcolor(String buttonbackgroundcolor) {
            this.buttonbackgroundcolor = buttonbackgroundcolor;
        }

        public String getUserbutton() {
            return userbutton;
        }

        public void setUserbutton(String userbutton) {
            this.userbutton = userbutton;
        }

        public String getUserbuttonbackgroundcolor() {
            return userbuttonbackgroundcolor;
        }

        public void setUserbuttonbackgroundcolor(String userbuttonbackgroundcolor) {
            this.userbuttonbackgroundcolor = userbuttonbackgroundcolor;
        }

        public String getUserbuttoncolor() {
            return userbuttoncolor;
        }

        public void setUserbuttoncolor(String userbuttoncolor) {
            this.userbuttoncolor = userbuttoncolor;
        }

        public String getUsertitle() {
            return usertitle;
        }

        public void setUsertitle(String usertitle) {
            this.usertitle = usertitle;
        }

        public String getUsertitlecolor() {
            return usertitlecolor;
        }

        public void setUsertitlecolor(String usertitlecolor) {
            this.usertitlecolor = usertitlecolor;
        }

        public String getShow_user() {
            return show_user;
        }

        public void setShow_user(String show_user) {
            this.show_user = show_user;
        }

        public String getUserdescribecolor() {
            return userdescribecolor;
        }

        public void setUserdescribecolor(String userdescribecolor) {
            this.userdescribecolor = userdescribecolor;
        }

        public String getUserdescribe() {
            return userdescribe;
        }

        public void setUserdescribe(String userdescribe) {
            this.userdescribe = userdescribe;
        }
    }
}
