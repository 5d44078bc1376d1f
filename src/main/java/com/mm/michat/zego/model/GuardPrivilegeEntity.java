/*
 * Stores four privilege Strings plus an int resId, each behind a plain get/set pair with no
 * checks.
 */
package com.mm.michat.zego.model;

//守护特权
public class GuardPrivilegeEntity {
    private String privilege_detail;
    private String privilege_name;
    private String res_url;
    private String privilege_remark;
    /**
     * Unlike res_url, resId is an int that reads 0 until set. The two fields are independent, so
     * setting one does not change the other.
     */
    private int resId;

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public String getPrivilege_detail() {
        return privilege_detail;
    }

    public String getPrivilege_name() {
        return privilege_name;
    }

    public String getRes_url() {
        return res_url;
    }

    public String getPrivilege_remark() {
        return privilege_remark;
    }

    public void setPrivilege_detail(String privilege_detail) {
        this.privilege_detail = privilege_detail;
    }

    public void setPrivilege_name(String privilege_name) {
        this.privilege_name = privilege_name;
    }

    public void setRes_url(String res_url) {
        this.res_url = res_url;
    }

    public void setPrivilege_remark(String privilege_remark) {
        this.privilege_remark = privilege_remark;
    }
}
