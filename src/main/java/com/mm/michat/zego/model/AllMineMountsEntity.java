/*
 * Stores eleven String fields: eight about a mount, starting with mount_id, plus anchor_id,
 * user_num and anchor_head. Each field has a plain get/set pair with no checks, so the value a
 * setter receives is exactly what the getter returns.
 */
package com.mm.michat.zego.model;

public class AllMineMountsEntity {
    //标识mount_id主播id
    private String anchor_id = "";
    //标识mount_id所在主播直播间人数
    private String user_num = "";
    /**
     * anchor_id, user_num and anchor_head start as "", so their getters return an empty string
     * rather than null before any setter runs. A setter given null still stores null.
     */
    private String anchor_head = "";

    public String getAnchor_id() {
        return anchor_id;
    }

    public String getUser_num() {
        return user_num;
    }

    public String getAnchor_head() {
        return anchor_head;
    }

    public void setAnchor_id(String anchor_id) {
        this.anchor_id = anchor_id;
    }

    public void setUser_num(String user_num) {
        this.user_num = user_num;
    }

    public void setAnchor_head(String anchor_head) {
        this.anchor_head = anchor_head;
    }

    /**
     * The fields below have no initializer, so each getter returns null until its setter is
     * called, unlike the three fields above.
     */
    private String mount_id;
    private String is_wear;
    private String product_id;
    private String mount_name;
    private String renew_button;
    private String mount_img;
    /**
     * mount_type, mount_time, is_wear and the other mount fields are all Strings. A caller that
     * compares them to numbers or flags has to compare text or parse first.
     */
    private String mount_type;
    private String mount_time;

    public String getMount_id() {
        return mount_id;
    }

    public void setMount_id(String mount_id) {
        this.mount_id = mount_id;
    }

    public String getIs_wear() {
        return is_wear;
    }

    public void setIs_wear(String is_wear) {
        this.is_wear = is_wear;
    }

    public String getProduct_id() {
        return product_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public String getMount_name() {
        return mount_name;
    }

    public void setMount_name(String mount_name) {
        this.mount_name = mount_name;
    }

    public String getRenew_button() {
        return renew_button;
    }

    public void setRenew_button(String renew_button) {
        this.renew_button = renew_button;
    }

    public String getMount_img() {
        return mount_img;
    }

    public void setMount_img(String mount_img) {
        this.mount_img = mount_img;
    }

    public String getMount_type() {
        return mount_type;
    }

    public void setMount_type(String mount_type) {
        this.mount_type = mount_type;
    }

    public String getMount_time() {
        return mount_time;
    }

    public void setMount_time(String mount_time) {
        this.mount_time = mount_time;
    }

}
