/*
 * Describes a bottom menu entry and an optional panel of sub-entries arranged in two rows.
 * BlindBottomMenuBean carries the entry's text, images and jump target, plus a Boolean flag and a
 * SubMenuDataBean whose line_one and line_two lists both hold LineOneBean items. Every accessor
 * reads or writes a field directly with no checks, so nulls and empty strings pass through
 * unchanged. The two nested types implement Serializable; the outer class does not.
 */
package com.mm.michat.collect.bean;

import java.io.Serializable;
import java.util.List;

/**
 * @Description 相亲底部菜单
 */

public class BlindBottomMenuBean {

    private String hint;
    private String jump_url;
    private String menu_img;
    /**
     * Integer image value kept apart from the menu_img string; it is 0 until set, so code that
     * reads it cannot tell an unset value from an explicit 0.
     */
    private int menu_img_int;
    private String menu_mark;
    private String menu_name;
    /**
     * Boxed, so it is null until set; unboxing getSub_menu() straight into a boolean throws
     * NullPointerException in that case.
     */
    private Boolean sub_menu;
    /**
     * Holds the sub-entries and may be null when never set, whatever the sub_menu flag says, since
     * nothing here keeps the two in step.
     */
    private SubMenuDataBean sub_menu_data;

    public String getHint() {
        return hint;
    }

    public String getJump_url() {
        return jump_url;
    }

    public String getMenu_img() {
        return menu_img;
    }

    public int getMenu_img_int() {
        return menu_img_int;
    }

    public String getMenu_mark() {
        return menu_mark;
    }

    public String getMenu_name() {
        return menu_name;
    }

    public Boolean getSub_menu() {
        return sub_menu;
    }

    public SubMenuDataBean getSub_menu_data() {
        return sub_menu_data;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }

    public void setMenu_img(String menu_img) {
        this.menu_img = menu_img;
    }

    public void setMenu_img_int(int menu_img_int) {
        this.menu_img_int = menu_img_int;
    }

    public void setMenu_mark(String menu_mark) {
        this.menu_mark = menu_mark;
    }

    public void setMenu_name(String menu_name) {
        this.menu_name = menu_name;
    }

    public void setSub_menu(Boolean sub_menu) {
        this.sub_menu = sub_menu;
    }

    public void setSub_menu_data(SubMenuDataBean sub_menu_data) {
        this.sub_menu_data = sub_menu_data;
    }

    /**
     * Both rows share the LineOneBean type, so a row-two entry has the same shape as a row-one
     * entry.
     */
    public static class SubMenuDataBean implements Serializable {
        private List<LineOneBean> line_one;
        private List<LineOneBean> line_two;

        public List<LineOneBean> getLine_one() {
            return line_one;
        }

        public List<LineOneBean> getLine_two() {
            return line_two;
        }

        public void setLine_one(List<LineOneBean> line_one) {
            this.line_one = line_one;
        }

        public void setLine_two(List<LineOneBean> line_two) {
            this.line_two = line_two;
        }

        /**
         * Repeats the outer entry's six fields without sub_menu or sub_menu_data, so sub-entries
         * cannot nest a further level.
         */
        public static class LineOneBean implements Serializable {

            private String hint;
            private String jump_url;
            private String menu_img;
            private int menu_img_int;
            private String menu_mark;
            private String menu_name;

            public String getHint() {
                return hint;
            }

            public String getJump_url() {
                return jump_url;
            }

            public String getMenu_img() {
                return menu_img;
            }

            public int getMenu_img_int() {
                return menu_img_int;
            }

            public String getMenu_mark() {
                return menu_mark;
            }

            public String getMenu_name() {
                return menu_name;
            }

            public void setHint(String hint) {
                this.hint = hint;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public void setMenu_img(String menu_img) {
                this.menu_img = menu_img;
            }

            public void setMenu_img_int(int menu_img_int) {
                this.menu_img_int = menu_img_int;
            }

            public void setMenu_mark(String menu_mark) {
                this.menu_mark = menu_mark;
            }

            public void setMenu_name(String menu_name) {
                this.menu_name = menu_name;
            }
        }
    }
}
