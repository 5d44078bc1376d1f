/*
 * Mutable holder of a label's name, path and jump url with plain getters and setters. It has no
 * Parcelable support and no SerializedName annotations, so any Gson mapping uses the field names
 * label_name, label_path and jump_url as written.
 */
package com.mm.michat.home.entity;

public class ChatTopLabelBean {
    private String label_name;
    private String label_path;
    private String jump_url;

    public String getLabel_name() {
        return label_name;
    }

    public String getLabel_path() {
        return label_path;
    }

    public String getJump_url() {
        return jump_url;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public void setLabel_path(String label_path) {
        this.label_path = label_path;
    }

    public void setJump_url(String jump_url) {
        this.jump_url = jump_url;
    }
}
