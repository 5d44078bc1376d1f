/*
 * Pairs an animation URL and type with an optional long time, user id and SvgBean, as a
 * Serializable holder whose three constructors fill progressively more of those fields.
 */
package com.mm.michat.zego.bean;

import java.io.Serializable;

public class TempMountsBean implements Serializable {

    private String svga_url;
    private long time;
    private String user_id;
    private String type;
    /**
     * Serializing this bean also serializes the referenced SvgBean and, through it, any ChatEntity
     * that bean holds.
     */
    private SvgBean bean;

    /**
     * Leaves time 0 and user_id and bean null; for example, a bean built from just a URL and a
     * type answers getTime() with 0.
     */
    public TempMountsBean(String svga_url, String type) {
        this.svga_url = svga_url;
        this.type = type;
    }

    public TempMountsBean(String svga_url, long time, String user_id, String type) {
        this.svga_url = svga_url;
        this.time = time;
        this.user_id = user_id;
        this.type = type;
    }

    public TempMountsBean(String svga_url, long time, String user_id, String type, SvgBean bean) {
        this.svga_url = svga_url;
        this.time = time;
        this.user_id = user_id;
        this.type = type;
        this.bean = bean;
    }

    public SvgBean getBean() {
        return bean;
    }

    public void setBean(SvgBean bean) {
        this.bean = bean;
    }

    public String getSvga_url() {
        return svga_url;
    }

    public void setSvga_url(String svga_url) {
        this.svga_url = svga_url;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
