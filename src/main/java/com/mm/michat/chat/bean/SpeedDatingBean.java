/*
 * Represents one selectable tag: a key, a display name and a selection flag. The flag starts
 * false, so each new tag is unselected until setSelect(true) is called.
 */
package com.mm.michat.chat.bean;

public class SpeedDatingBean {
    private boolean isSelect = false;
    private String tag_key;
    private String tag_name;

    public String getTag_key() {
        return tag_key;
    }

    public String getTag_name() {
        return tag_name;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    public void setTag_key(String tag_key) {
        this.tag_key = tag_key;
    }

    public void setTag_name(String tag_name) {
        this.tag_name = tag_name;
    }
}
